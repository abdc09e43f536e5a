package app.ui;

import java.util.Iterator;

/**
 * Starts at priority 0, so an iterator offered at priority 0 or below is never kept.
 */
public final class PriorityIteratorHolder implements ItemVisitor {
    public Iterator iterator = null;
    public int maxPriority = 0;

    // Keeps only the iterator offered with the highest priority so far.
    @Override
    public final void accept(int priority, Iterator iterator) {
        // Strictly greater, so on equal priorities the first iterator offered wins.
        if (priority > this.maxPriority) {
            this.maxPriority = priority;
            this.iterator = iterator;
        }

    }
}
