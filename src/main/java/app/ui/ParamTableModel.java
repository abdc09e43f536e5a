/*
 * Two-column table model. getColumnName indexes columnNames directly, so only 0 and 1 are valid.
 */
package app.ui;

public final class ParamTableModel extends ChildNodeList {

    public ParamTableModel() {
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final String getColumnName(int i) {
        return columnNames[i];
    }

    public static final String columnNames[] = {
        "Name", "Value"
    };
}
