package app.ui;

/**
 * A table source indexed by row and column.
 */
public interface IndexedSource extends TextTable {

    int count();

    Object valueAt(int index, int column);

    Object rawAt(int index, int column);
}
