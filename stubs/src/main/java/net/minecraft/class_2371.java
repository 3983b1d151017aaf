// Stand-in for Minecraft's DefaultedList (intermediary class_2371): a fixed-size list.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;

    public class_2371(int size, E defaultValue) { elements = new ArrayList<>(Collections.nCopies(size, defaultValue)); }

    @Override public E get(int index) { return elements.get(index); }
    /**
     * Accepts null, where DefaultedList rejects null elements.
     */
    @Override public E set(int index, E element) { return elements.set(index, element); }
    @Override public int size() { return elements.size(); }
}
