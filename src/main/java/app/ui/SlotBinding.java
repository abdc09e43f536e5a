/*
 * Pairs a byte category value with a BoardState in two final fields.
 */
package app.ui;

public final class SlotBinding {
    public final byte kind;
    public final BoardState owner;

    public SlotBinding(byte slotCat, BoardState pl) {
        this.kind = slotCat;
        this.owner = pl;
    }
}
