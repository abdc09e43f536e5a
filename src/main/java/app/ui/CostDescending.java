package app.ui;

import java.util.Comparator;

/** SortOrder's third order (id 2): CostAscending's order reversed, highest level first. The code doesn't give it. */
public final class CostDescending {
    public static final Comparator<Prioritizable> COMPARATOR = CostAscending.COMPARATOR.reversed();

    private CostDescending() {
    }
}
