package app.ui;

/** MemberTable's name for the handler of its rows' buttons (RowActionHandler, which its model calls). */
public interface ColumnSet extends RowActionHandler {
}
