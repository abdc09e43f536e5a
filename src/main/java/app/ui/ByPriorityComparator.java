/*
 * Orders Item2 values by ascending priority and falls back to AbComparator's shared comparator on
 * ties; a single shared instance is exposed.
 */
package app.ui;

public final class ByPriorityComparator extends AbComparator<Item2> {
    public static final ByPriorityComparator INSTANCE4 = new ByPriorityComparator();

    @Override
    public final int compareElements(Item2 e1, Item2 e2) {
        // For example, priorities 2 and 5 return -3, so the first item sorts earlier.
        if (e1.info.getPriority(false) != e2.info.getPriority(false)) {
            return e1.info.getPriority(false) - e2.info.getPriority(false);
        } else {
            return AbComparator.comparator.compare(e1, e2);
        }
    }

    /**
     * Non-Item2 arguments fail the cast with ClassCastException.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        return this.compareElements((Item2)o1, (Item2)o2);
    }
}
