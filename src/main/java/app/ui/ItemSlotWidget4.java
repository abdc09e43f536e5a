/*
 * Item slot widget that starts empty and takes its item's flags, type code and level from whatever
 * is dropped on it. On touch or mobile devices it uses 25-pixel padding, a doubled icon and a 100
 * by 100 size; otherwise it uses 12 by 6 padding and 48 by 48.
 */
package app.ui;

public final class ItemSlotWidget4 extends ItemSlotWidget2 {
    public ItemSlotWidget4() {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
        if (GameGlobals.isTouchOrMobile()) {
            this.paddingX = 25;
            this.paddingY = 25;
            this.getIcon().setScale(2.0F);
        } else {
            this.paddingX = 12;
            this.paddingY = 6;
        }
        this.setStyleName("item-slot");
    }

    @Override
    public final void onDrop(Descriptor2 item) {
        ItemInfo info = item.info;
        this.setItem(info.flags, info.typeCode, info.level);
        CacheKey2 key = item.info.owner;
    }

    @Override
    public final void readState(UpdateHook stage) {
        super.readState(stage);
        // Runs after super.readState, so the fixed size overrides whatever size the restored state
        // applied.
        this.applyDefaultLayout();
    }

    @Override
    public final void applyDefaultLayout() {
        if (GameGlobals.isTouchOrMobile()) {
            this.setMinSize(100, 100);
            this.setPrefSize(100, 100);
            this.setSize(100, 100);
        } else {
            this.setMinSize(48, 48);
            this.setPrefSize(48, 48);
            this.setSize(48, 48);
        }
    }
}
