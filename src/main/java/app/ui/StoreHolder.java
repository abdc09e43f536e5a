/*
 * Mutable holder for a single Store reference, which starts as null.
 */
package app.ui;

public final class StoreHolder {
    public Store store;
}
