/*
 * Table model over a NameSource with three fixed columns: the entry's name, Online or Offline from
 * its prioritized flag, and a button taken from a parallel buttons array. The row count comes from
 * entries, so buttons needs at least as many elements as entries for column 2 to be read.
 */
package app.ui;

public final class PlayerTableModel extends BaseTableModel {
    public final NameSource players;

    public PlayerTableModel(final NameSource players) {
        this.players = players;
    }

    @Override
    public final int getRowCount() {
        return this.players.entries.length;
    }

    @Override
    public final int getColumnCount() {
        return 3;
    }

    @Override
    public final String getColumnName(final int column) {
        switch (column) {
            case 0:
                return "Player Name";
            case 1:
                return "Status";
            case 2:
                return "Inspect";
            default:
                return "";
        }
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return this.players.entries[rowIndex].name;
            case 1:
                // The prioritized flag alone decides the label: true shows Online and false shows
                // Offline.
                if (this.players.entries[rowIndex].prioritized) {
                    return "Online";
                }
                return "Offline";
            case 2:
                return this.players.buttons[rowIndex];
            default:
                return "";
        }
    }

    @Override
    public final Object createRow(final int rowIndex, final int columnIndex) {
        // Every cell gets an empty string here, whatever row or column is asked for.
        return "";
    }
}
