/*
 * A mutable holder with a single public short field.
 */
package app.ui;

public final class ShortBox {

    public short shortValue;
}
