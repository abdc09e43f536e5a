package app.ui;

import java.util.Comparator;

/**
 * The second order of SortOrder2's tile slot list, after BY_NAME. The code doesn't give this class:
 * DEFAULT orders the slots in their category's order, then by sub id.
 */
public final class Comparators {
    public static final Comparator<TileSlotTable> DEFAULT = Comparator.comparing(TileSlotTable::getCategory)
            .thenComparing(TileSlotTable::getSubId);

    private Comparators() {
    }
}
