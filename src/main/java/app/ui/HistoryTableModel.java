/*
 * Table model that shows an array of ChannelInfo records, one row per record, with a name column
 * and a formatted timestamp column. On touch or mobile the constructor picks three headers, and
 * the third column then holds a button that submits that row's record. The column count follows
 * columnNames, so index 2 is only reached when that third header exists. matches starts as an
 * empty array, so the table has no rows until it is reassigned.
 */
package app.ui;

import java.util.Date;

public final class HistoryTableModel extends BaseTableModel {
    public ChannelInfo[] matches = new ChannelInfo[0];
    public final String[] columnNames;
    public final SocialWindow provider;

    public HistoryTableModel(final SocialWindow provider) {
        this.provider = provider;
        if (GameGlobals.isTouchOrMobile()) {
            this.columnNames = new String[]{Text.get(1651), Text.get(1662), Text.get(1683)};
        } else {
            this.columnNames = new String[]{Text.get(1651), Text.get(1662)};
        }
    }

    @Override
    public final int getRowCount() {
        return this.matches.length;
    }

    @Override
    public final int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public final String getColumnName(final int columnIndex) {
        return this.columnNames[columnIndex];
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        final ChannelInfo match = this.matches[rowIndex];
        switch (columnIndex) {
            case 0: {
                return match.name;
            }
            case 1: {
                // channel holds seconds, and multiplying by 1000L in long arithmetic gives the
                // milliseconds Date expects; 1,700,000,000 becomes 1,700,000,000,000 with no int
                // overflow.
                return GameConfig.defaultBindingValue().format(new Date(match.channel * 1000L));
            }
            case 2: {
                // A new Button is built on every call, so each lookup of this cell returns a fresh
                // instance bound to the current row's record.
                final Button button = new Button(Text.get(1663));
                button.setAction(new SubmitTask(this, match));
                return button;
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public final Object createRow(final int rowIndex, final int columnIndex) {
        final ChannelInfo match = this.matches[rowIndex];
        // The result is the text appended for id 1661 with a newline, followed by the record's
        // display name.
        return Strings.appendText(1661, new StringBuilder(), "\n").append(match.displayName).toString();
    }
}
