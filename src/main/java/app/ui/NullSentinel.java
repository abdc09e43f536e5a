package app.ui;

/**
 * The map-like type ColumnSpec tests a column's type against besides Map. The code doesn't give
 * this class; nothing implements it.
 */
public interface NullSentinel {
}
