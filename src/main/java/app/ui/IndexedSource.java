/*
 * Table source read by index: a row count, the value at each row and column, and row creation.
 */
package app.ui;

public interface IndexedSource extends TextTable {

    int getRowCount();

    Object getValueAt(int index, int column);

    Object createRow(int index, int column);
}
