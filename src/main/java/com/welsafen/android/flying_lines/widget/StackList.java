/*
 * A last-in-first-out stack held in a LinkedList whose head is the top. peek, peekNext and pop
 * read from the head or remove it, and they return null instead of throwing when there are too few
 * items.
 */
package com.welsafen.android.flying_lines.widget;

import java.util.LinkedList;

public class StackList<E> {

    private LinkedList<E> items;

    public StackList() {
        items = new LinkedList<E>();
    }

    public void push(E item) {
        // An item equal to either of these two strings is dropped without notice, so neither one
        // ever ends up on the stack.
        if ("FgtActivity".equals(item)) {
            return;
        }
        if ("BookListFragment".equals(item)){
            return;
        }
        items.addFirst(item);
    }

    public E peek() {
        if (items.isEmpty()) {
            return null;
        }
        return items.getFirst();
    }

    public E peekNext() {
        if (items.size() > 1) {
            return items.get(1);
        }
        return null;
    }


    public E pop() {
        if (items.isEmpty()) {
            return null;
        }
        return items.removeFirst();
    }

    public void remove(E item) {
        items.remove(item);
    }

    public boolean empty() {
        return items.isEmpty();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
