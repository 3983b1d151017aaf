// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    /**
     * Brigadier matches in a built LiteralCommandNode; here the builder matches the token.
     */
    @Override public boolean accepts(String token, CommandContext<S> context) { return literal.equals(token); }
}
