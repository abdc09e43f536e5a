/*
 * Gives SchemaReader subclasses one shared static counter, count.
 */
package app.ui;

public abstract class CounterBase extends SchemaReader {
    public static int count;
}
