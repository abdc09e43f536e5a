package app.ui;

import com.ibm.icu.impl.units.UnitsData;

/**
 * The category rank of each simple unit, by its index in the unit table (SortKey3 sorts units of
 * a compound by it). The code doesn't give this class; the ranks are icu4j's unit data.
 */
public final class SortTables {
    public static final int[] ranks = new int[UnitsData.getSimpleUnits().length];

    static {
        for (int i = 0; i < ranks.length; i++) {
            ranks[i] = UnitsData.getCategoryIndexOfSimpleUnit(i);
        }
    }

    private SortTables() {
    }
}
