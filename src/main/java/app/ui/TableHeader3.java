/*
 * An abstract holder of a start index and a count, with no behaviour.
 */
package app.ui;

public abstract class TableHeader3 {
    public int startIndex;
    public int count;
}
