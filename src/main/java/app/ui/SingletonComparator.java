/*
 * Orders Item2 values by ascending base value and falls back to the inherited comparator when two
 * base values are equal.
 */
package app.ui;

public final class SingletonComparator extends AbComparator<Item2> {
    public static final SingletonComparator INSTANCE3 = new SingletonComparator();

    @Override
    public final int compareElements(Item2 a, Item2 b) {
        if (a.getBaseValue() != b.getBaseValue()) {
            // Negative when a's base value is smaller, so a sorts first.
            return a.getBaseValue() - b.getBaseValue();
        }
        return comparator.compare(a, b);
    }

    @Override
    public final int compare(Object first, Object second) {
        return compareElements((Item2) first, (Item2) second);
    }

}
