package app.ui;

import java.util.Iterator;

/**
 * Iterates through a linked list of nodes.
 */
public final class LinkedNodeIterator implements Iterator {
    public final NodeList2 list;
    /**
     * Next node to return; null means iteration has finished.
     */
    public ChainNode next;
    /** The last thing we iterated past */
    public ChainNode last;

    /**
     * Constructor.
     *
     * @param linkedList The list to iterate over.
     */
    public LinkedNodeIterator(NodeList2 linkedList) {
        this.list = linkedList;
        // Starts the iterator at the list's owner node.
        this.reset();
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    @Override
    public final boolean hasNext() {
        return next != null;
    }

    /**
     * Remove the last node from iteration.
     */
    @Override
    public final void remove() {
        if (last != null) {
            // first entity? Next one becomes first
            if (last == list.owner) {
                list.owner = next;
            }
            // middle entity? Next one replaces the middle one
            else {
                // The node's next and prev fields are relinked here. Traversal follows
                // prev, so the two fields must stay consistent with each other.
                ChainNode prev = last.next;
                prev.prev = next;

                if (next != null) {
                    next.next = prev;
                }
            }
        }
    }

    /** Resets the iterator */
    public final LinkedNodeIterator reset() {
        // get the first thing
        next = list.owner;
        last = null;
        return this;
    }

    /**
     * @see Iterator#next()
     */
    @Override
    public final Object next() {

        ChainNode prev = next;
        last = prev;
        // Moves forward along the prev field.
        next = next.prev;
        return prev;
    }
}
