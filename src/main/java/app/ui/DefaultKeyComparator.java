package app.ui;

/** The selection model of MemberTable's row selection (ComparatorWrapper): the row picked last, -1 for none. */
public final class DefaultKeyComparator {
    public int selected = -1;
}
