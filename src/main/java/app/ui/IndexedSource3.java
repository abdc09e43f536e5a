/*
 * Abstract sequence of int values read by position, with a size.
 */
package app.ui;

public abstract class IndexedSource3 {
    public abstract int indexAt(int index);

    public abstract int size();
}
