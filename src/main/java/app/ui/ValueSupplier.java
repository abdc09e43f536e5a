/*
 * Single-method interface that supplies an object value on demand.
 */
package app.ui;

public interface ValueSupplier {
    Object get();
}
