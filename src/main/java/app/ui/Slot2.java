/*
 * Holds an item together with its count.
 */
package app.ui;

public final class Slot2 {
    public int count;
    public Item item;
}
