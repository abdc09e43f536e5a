/*
 * Serves the shared Log.entries list to a table, one LogEntry per row, reading the list again on
 * every call so rows follow its current size and contents.
 */
package app.ui;

import java.util.Date;

/**
 * Three-column read-only view of Log.entries: player, action and date.
 */
public final class ActionLogTableModel extends BaseTableModel
{

    @Override
    public final int getRowCount()
    {
        return Log.entries.size();
    }
    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final String getColumnName(int column) {
        switch (column) {
            // Column indexes outside 0 to 2 give an empty string instead of throwing.
            default:
                return "";
            case 0:
                return "Player Name";
            case 1:
                return "Action";
            case 2:
                return "Date";
        }
    }

    @Override
    public final Object getValueAt(int row, int column) {
        switch (column) {
            default:
                return "";
            case 0:
                return ((LogEntry)Log.entries.get(row)).playerName;
            case 1:
                return ((LogEntry)Log.entries.get(row)).action;
            case 2:
                Date date = new Date();
                // The timestamp counts seconds; it is cast to long before the multiply, so 90
                // becomes 90,000 ms and large values cannot overflow int.
                date.setTime((long)((LogEntry)Log.entries.get(row)).timestamp * 1000L);
                // The date text comes from the formatter that GameConfig.getPrimaryBinding()
                // returns.
                return GameConfig.getPrimaryBinding().format(date);
        }
    }

    @Override
    public final Object createRow(int row, int column) {
        // Every cell gets an empty string, whatever the row and column.
        return "";
    }

    public ActionLogTableModel() {
    }
}
