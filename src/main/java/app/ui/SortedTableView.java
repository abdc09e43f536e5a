/*
 * Shows chat channels in a sortable table. refreshRows filters the channels held by the global
 * chat state, sorts them by the chosen column's comparator and direction, and replaces the table
 * model's rows. Header clicks go through sortByColumn, which changes the column or toggles the
 * direction and then refreshes. A change flag on the chat state links the two paths: onUpdate
 * refreshes only when it is set, and refreshRows clears it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class SortedTableView extends TableAdapter {
    public final NameFilter filter;
    public final HistoryTableModel table;
    public SortOrder5 sortColumn;
    public int sortOrder;

    public SortedTableView(SocialWindow delegate) {
        // Sort state is set before setupColumns and applySortState, since applySortState reads
        // both fields.
        sortColumn = SortOrder5.DEFAULT;
        sortOrder = 1;
        filter = new NameFilter();
        table = new HistoryTableModel(delegate);
        setModel(table);
        registerRenderer(Button.class, new RowButtonRenderer());
        registerRenderer(BoxLayout.class, new BoxLayoutRowStrategy());
        setTablePath("/member-table");
        setSortingEnabled(true);
        setupColumns();
        setSelectedIndex(0);
        applySortState();
    }

    @Override
    public final void sortByColumn(int col) {
        super.sortByColumn(col);
        SortOrder5[] values = SortOrder5.VALUES;
        // Columns past the SortOrder5 list still reach the base class but change nothing here.
        if (values.length <= col) {
            return;
        } else {
            SortOrder5 newColumn = values[col];
            SortOrder5 current = sortColumn;
            if (current == newColumn) {
                // Clicking the current column flips the direction. A toggle result of 0 is
                // rejected, and nothing refreshes if the direction did not change.
                int toggled = ToggleUtil.toggleSide(sortOrder);
                if (toggled == 0) {
                    throw new NullPointerException("order");
                }
                if (sortOrder != toggled) {
                    sortOrder = toggled;
                    applySortState();
                    refreshRows();
                }
            } else {
                if (newColumn == null) {
                    throw new NullPointerException("column");
                }

                if (current != newColumn) {
                    // A new column keeps the current direction.
                    sortColumn = newColumn;
                    applySortState();
                    refreshRows();
                }
            }
        }
    }

    public final void refreshRows() {
        ArrayList<ChannelInfo> copy = new ArrayList<>();
        for (ChannelInfo info : (Collection<ChannelInfo>) GameGlobals.versionInfo.chatState.channels.values()) {
            NameFilter predicate = filter;
            if (predicate == null || predicate.matches(info)) {
                copy.add(info);
            }
        }

        Collections.sort(copy, sortColumn.comparator);
        // Order 2 reverses the comparator's order; any other value keeps it.
        if (sortOrder == 2) {
            Collections.reverse(copy);
        }

        HistoryTableModel tableModel = table;
        ChannelInfo[] rows = copy.toArray(new ChannelInfo[0]);
        if (tableModel.matches.length > 0) {
            // Old rows are removed before the array is swapped, then the new range is announced.
            tableModel.removeRows(0, tableModel.matches.length);
        }

        tableModel.matches = rows;
        tableModel.updateRows(0, rows.length);
        ChatState mapValueList = GameGlobals.versionInfo.chatState;
        // Clears the change flag so onUpdate does not refresh the same data again.
        if (mapValueList.flag) {
            mapValueList.flag = false;
        }
    }

    @Override
    public final void onUpdate(Event ev) {
        super.onUpdate(ev);
        if (GameGlobals.versionInfo.chatState.flag) {
            // The flag is cleared before refreshRows, so this data is not refreshed a second time.
            GameGlobals.versionInfo.chatState.flag = false;
            refreshRows();
        }
    }

    public final void applySortState() {
        setSortState(sortColumn.index, sortOrder);
    }
}
