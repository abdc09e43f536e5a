/*
 * Declares an abstract SchemaReader subtype with one static counter shared across all subclasses.
 */
package app.ui;

public abstract class CountedBase extends SchemaReader {
    public static int count;
}
