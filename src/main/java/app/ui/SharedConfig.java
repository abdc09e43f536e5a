/*
 * Abstract schema reader that adds one static counter, shared by every subclass and instance.
 */
package app.ui;

public abstract class SharedConfig extends SchemaReader {
    public static int instanceCount;
}
