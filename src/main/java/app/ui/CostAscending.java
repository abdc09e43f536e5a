package app.ui;

import java.util.Comparator;

/**
 * SortOrder's second order (id 1) over the member list's entries. The code doesn't give this class; the only
 * number of an entry's record besides its time (which the default order uses) is its level, so it orders by level,
 * lowest first.
 */
public final class CostAscending {
    public static final Comparator<Prioritizable> COMPARATOR = Comparator.comparingInt(entry -> entry.getRecord().level);

    private CostAscending() {
    }
}
