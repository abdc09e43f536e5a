package app.ui;

/**
 * The base of the table models (BaseTableModel): the column side of a table model, whose column
 * count and names each model gives.
 */
public abstract class RowBase implements TextTable {
}
