/*
 * Lists the four modes a selection can use.
 */
package app.ui;

/**
 * Selection modes.
 */
public enum SelectionMode {
    single,

    multiple,

    incremental,

    any
}
