/*
 * Mutable holder for a single short value, shared by reference.
 */
package app.ui;

public final class ShortBox2 {
    public short value;
}
