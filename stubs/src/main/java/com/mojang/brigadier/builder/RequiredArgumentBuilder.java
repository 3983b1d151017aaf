// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument parsed by its type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    @Override protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    /**
     * A parse failure throws rather than returning false, so the dispatcher stops here instead of
     * trying the siblings.
     */
    @Override public boolean accepts(String token, CommandContext<S> context) throws CommandSyntaxException {
        context.putArgument(name, type.parse(token));
        return true;
    }
}
