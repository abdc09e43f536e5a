/*
 * Orders PrioritizedItem objects by ascending priority through one shared instance; other argument
 * types fail the cast with ClassCastException.
 */
package app.ui;

import java.util.Comparator;

public final class PriorityComparator
implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public int compare(Object o, Object o2) {
        PrioritizedItem a = (PrioritizedItem)o;
        PrioritizedItem b = (PrioritizedItem)o2;
        return a.priority - b.priority;
    }
}
