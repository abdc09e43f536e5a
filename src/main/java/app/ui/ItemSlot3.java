/*
 * An item slot widget that pairs the base slot's item values with a CacheKey2 handle held in item,
 * sized 58x48, or 85x68 on touch or mobile. useSlot clears the slot when disabled or given null,
 * routes stacks with a level above 1 through a single ConfirmDialog, and otherwise fills the slot
 * from the descriptor's info. item is written both before and after each super.setItem call, so it
 * holds the intended handle while the base update runs and afterwards.
 */
package app.ui;

public final class ItemSlot3 extends ItemSlotWidget2 {

    public CacheKey2 item;

    @Override
    public final void useSlot(final Descriptor2 descriptor2) {
        if (!enabled) {
            this.item = CacheKey2.ZERO;
            super.setItem((byte) 0, (short) 0, (short) 0);
            this.item = CacheKey2.ZERO;
            return;
        }
        if (descriptor2 != null) {
            Item slotItem;
            // A descriptor with no item leaves the slot unchanged.
            if ((slotItem = descriptor2.item) == null) {
                return;
            }
            ItemInfo stack;
            short count;
            if ((count = (stack = descriptor2.info).level) > 1) {
                ConfirmDialog confirmDialog;
                // An existing dialog on the main panel is focused instead of adding a second one.
                if ((confirmDialog = AddonUtils.findType(GameRoot.mainPanel, ConfirmDialog.class)) != null) {
                    FocusManager2.requestFocus(confirmDialog);
                } else {
                    // The new dialog is appended as the last child of the main panel, with a
                    // ContinueAction2 bound to this slot and descriptor.
                    confirmDialog = new ConfirmDialog(Strings2.format(5842, Strings2.lookup(slotItem.nameKey)), count, new ContinueAction2(this, descriptor2), null);
                    final Widget3 root = GameRoot.mainPanel;
                    root.insertChild(root.getChildCount(), confirmDialog);
                }
            } else {
                final CacheKey2 handle;
                this.item = (handle = stack.owner);
                super.setItem(stack.flags, stack.typeCode, count);
                this.item = handle;
            }
        } else {
            this.item = CacheKey2.ZERO;
            super.setItem((byte) 0, (short) 0, (short) 0);
            this.item = CacheKey2.ZERO;
        }
    }

    /**
     * Like setItem, but keeps the given handle instead of resetting it to ZERO.
     */
    public final void setItemAndPosition(final byte b, final CacheKey2 item, final short n, final short n2) {
        this.item = item;
        super.setItem(b, n, n2);
        this.item = item;
    }

    @Override
    public final void applyDefaultLayout() {
        this.setPreferredSize(GameGlobals.isTouchOrMobile() ? 85 : 58, GameGlobals.isTouchOrMobile() ? 68 : 48);
    }

    @Override
    public final void setItem(final byte b, final short n, final short n2) {
        // The three-value form always drops the handle; use setItemAndPosition to keep one.
        this.item = CacheKey2.ZERO;
        super.setItem(b, n, n2);
    }

    @Override
    public final void readState(final UpdateHook updateHook) {
        super.readState(updateHook);
        // Min, max and preferred size are all the same, so the slot cannot be resized.
        this.setMinSize(GameGlobals.isTouchOrMobile() ? 85 : 58, GameGlobals.isTouchOrMobile() ? 68 : 48);
        this.setMaxSize(GameGlobals.isTouchOrMobile() ? 85 : 58, GameGlobals.isTouchOrMobile() ? 68 : 48);
        this.setPreferredSize(GameGlobals.isTouchOrMobile() ? 85 : 58, GameGlobals.isTouchOrMobile() ? 68 : 48);
        if (GameGlobals.isTouchOrMobile()) {
            // Places content 16 past the default offset of 17, the same on every layout pass.
            this.layoutCache.offsetX = 17 + 16;
            this.updateDisplay();
        }
    }

    public ItemSlot3() {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
        this.item = CacheKey2.ZERO;
        // These are the base offsets that the touch branch of readState moves.
        this.layoutCache.offsetX = 17;
        this.layoutCache.offsetY = 6;
        setTheme("item-slot");
        this.applyDefaultLayout();
        if (GameGlobals.isTouchOrMobile()) {
            // Content is drawn at double scale on touch or mobile.
            this.getContent().setScale(2.0f);
        }
    }
}
