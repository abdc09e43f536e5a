/*
 * Callback that yields a double each time measure() is called.
 */
package app.ui;

public interface DoubleSupplier {
    double measure();
}
