package app.ui;

/**
 * MarketScreen's slot of the item stack to offer: the stack's key, item id and count. The code
 * doesn't give the class: an item slot that takes the stack the slot menu picks (ItemMenus.buildFiltered
 * hands it to select), shows it, and tells the screen by its click action; a click of either button
 * runs the action that opens that menu.
 */
public final class MarketSlot extends ItemSlotWidget2 {
    public CacheKey2 stack = CacheKey2.ZERO;
    public short count;

    public MarketSlot() {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
    }

    /** Shows the stack, or empties the slot for null. */
    public final void setStack(Descriptor2 entry) {
        if (entry == null || entry.item == null) {
            this.stack = CacheKey2.ZERO;
            this.count = 0;
            setItem((byte) 0, (short) 0, (short) 0);
        } else {
            this.stack = entry.info.owner;
            this.count = entry.info.level;
            setItem(entry.info.flags, entry.info.typeCode, entry.info.level);
        }
    }

    /** A stack picked in the slot menu (null: its back entry) is shown, then the screen is told. */
    @Override
    public void setDescriptor(Descriptor2 entry) {
        setStack(entry);
        fireClick();
    }

    public final void setOnSecondaryClick(Runnable action) {
        setMenuAction(action);
    }
}
