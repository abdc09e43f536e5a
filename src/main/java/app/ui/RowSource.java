package app.ui;

/** MemberTable's rows and their rank names (StringSource, as its model shows them); the code names it but doesn't give it. */
public interface RowSource extends StringSource {
    SortableItem[] getRows();
}
