package app.ui;

/**
 * EncounterCounterPanel's icon of an item in its list: an item slot that only shows the item
 * (ItemSlotWidget2). The code doesn't give this class; only the members EncounterCounterPanel calls.
 */
public final class ItemIcon extends ItemSlotWidget2 {

    public ItemIcon() {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
    }

    /** The item, the variant it is drawn in, and whether it is available (the panel passes false); no stack count (-1 hides its label). */
    public final void setItem(short itemId, byte variant, boolean available) {
        this.available = available;
        setItem(variant, itemId, (short) -1);
    }

    /** A slot that isn't clickable does nothing on a click and takes no focus. */
    public final void setClickable(boolean clickable) {
        if (!clickable) {
            makeStatic();
        }
        setSelectable(clickable);
    }
}
