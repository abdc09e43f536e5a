/*
 * Wraps one EntryTable, created with the holder and never replaced.
 */
package app.ui;

public final class ModelHolder
{

    public final EntryTable store = new EntryTable();

    public ModelHolder() {}
}
