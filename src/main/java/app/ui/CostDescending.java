package app.ui;

import java.util.Comparator;

/**
 * SortOrder's third order (id 2) over the guild member table's rows, its third column (TableModel: the
 * rank): DepthComparator2's order by rank. The code doesn't give this class.
 */
public final class CostDescending {
    public static final Comparator COMPARATOR = DepthComparator2.DEPTH_ORDER;

    private CostDescending() {
    }
}
