// Stand-in for Minecraft's MutableText (intermediary class_5250): a literal, its formatting and appended parts.
// toString shows each part's formatting before its words, e.g. "{field_1060}✔ {field_1080}set".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_124> formats = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal) { this.literal = literal; }

    public class_5250 method_10852(class_2561 sibling) { siblings.add(sibling); return this; }
    /**
     * Each format is kept in a list, in order, where the game merges them into one style, so a
     * later colour replaces an earlier one.
     */
    public class_5250 method_27692(class_124 format) { formats.add(format); return this; }
    public class_5250 method_27695(class_124... formats) { this.formats.addAll(List.of(formats)); return this; }

    @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal);
        copy.formats.addAll(formats);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override public String getString() {
        StringBuilder b = new StringBuilder(literal);
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        if (!formats.isEmpty()) b.append(formats.stream().map(Enum::name).collect(Collectors.joining(",", "{", "}")));
        b.append(literal);
        siblings.forEach(b::append);
        return b.toString();
    }
}
