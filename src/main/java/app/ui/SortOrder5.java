package app.ui;

import java.util.Comparator;

public final class SortOrder5 {
    public final int index;
    public final Comparator comparator;
    public static final SortOrder5 BY_NAME;
    // SortedTableView's name of the first order.
    public static final SortOrder5 DEFAULT;
    public static final SortOrder5[] VALUES;

    static {
        // Index 0 sorts by name using the comparator for the default LocaleHolder.
        BY_NAME = new SortOrder5(0, Comparator.comparing(ChannelInfo::getName, CollatorFactory.forLocale(LocaleHolder.getDefault())));
        DEFAULT = BY_NAME;
        SortOrder5 byChannel = new SortOrder5(1, ChannelComparator.INSTANCE);
        // The position of each order in VALUES matches its index field.
        VALUES = new SortOrder5[]{BY_NAME, byChannel};
    }

    public SortOrder5(int i, Comparator c) {
        this.index = i;
        this.comparator = c;
    }
}
