/*
 * Holds one value with a reference count that starts at 1.
 */
package app.ui;

public final class ValueSlot {
    public Object value;
    public int refCount = 1;
}
