/*
 * Gives out a DataEntry on demand through its single get method.
 */
package app.ui;

public interface DataSupplier {
    DataEntry get();
}
