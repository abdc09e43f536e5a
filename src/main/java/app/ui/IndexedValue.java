/*
 * Pairs an int index with any value, printed as index=value.
 */
package app.ui;

public final class IndexedValue {
    public int index;
    public Object value;

    @Override
    public String toString()
    {
        return this.index + "=" + this.value;
    }
}
