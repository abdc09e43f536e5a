package app.ui;

import java.util.Comparator;

/**
 * SortOrder's second order (id 1) over the guild member table's rows, its second column (TableModel:
 * the join time, the member's sequence), earliest first. The code doesn't give this class.
 */
public final class CostAscending {
    public static final Comparator<SortableItem> COMPARATOR = Comparator.comparingInt(member -> member.sequence);

    private CostAscending() {
    }
}
