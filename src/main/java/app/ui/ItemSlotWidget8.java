/*
 * An item slot widget whose size, style, label and layout differ between touch or mobile and other
 * input. On touch it labels itself with the stack count and item name. setDescriptor either fills
 * the slot directly or, for a level above 1, first asks for confirmation in a dialog. A matching
 * key press runs the click action.
 */
package app.ui;

public final class ItemSlotWidget8 extends ItemSlotWidget2 {
    /**
     * Set from the descriptor's owner in setDescriptor, and reset to ZERO whenever the slot is set
     * or cleared.
     */
    public CacheKey2 tier = CacheKey2.ZERO;

    public ItemSlotWidget8() {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
        if (GameGlobals.isTouchOrMobile()) {
            width = 25;
            height = 25;
            layoutCache.scale = 2.0F;
            setStyleName("itemplate");
        } else {
            width = 12;
            height = 6;
            setStyleName("item-slot");
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        // Only a key press that matches Suit.ANY is handled here. Any other event goes to the base
        // widget.
        if (InputTypes.isKeyEvent(event.type) && event.isPressed()) {
            int keyCode = event.keyCode;
            Suit primary = Suit.ANY;
            int unused = GameConfig.inputMode;
            if (primary != null && primary.matches(keyCode)) {
                onClick.run();
                return true;
            }
        }
        return super.handleEvent(event);
    }

    @Override
    public final void setItem(byte flags, short itemTypeId, short count) {
        // The tier is reset before the base class stores the item, so a plain setItem never keeps
        // the previous item's tier.
        tier = CacheKey2.ZERO;
        super.setItem(flags, itemTypeId, count);
    }

    @Override
    public final void refresh() {
        if (!GameGlobals.isTouchOrMobile()) {
            super.refresh();
        } else {
            CallbackArrays.runAll(SlotCallbacks.UPDATE_ALL);
            tooltipDelay = 100;
            short id;
            // An id below 1 means the slot is empty, so the label, tooltip and hint are all
            // cleared.
            if ((id = this.itemId) < 1) {
                setLabel("");
                setTooltip(null);
                setHint("");
            } else {
                Item item = EntryRegistry2.INSTANCE.getOrCreate(id);
                // A stackCount of -1 or less shows no label. Otherwise, a count of 3 gives "3x "
                // plus the item name, cut down to 20 characters.
                if (stackCount > -1) {
                    String countName = stackCount + "x " + Text.nameOf(item.nameKey);
                    setLabel(TextUtils2.abbreviate(20, countName));
                } else {
                    setLabel("");
                }
            }
        }
    }

    @Override
    public final void setDescriptor(Descriptor2 descriptor) {
        if (descriptor != null) {
            Item item;
            if ((item = descriptor.item) != null) {
                ItemInfo info;
                short level;
                // A level above 1 is not applied directly. It goes through a ConfirmDialog whose
                // ContinueAction carries the descriptor. If such a dialog is already open, it only
                // gets focus, so a second dialog is never stacked.
                if ((level = (info = descriptor.info).level) > 1) {
                    ConfirmDialog dialog;
                    if ((dialog = (ConfirmDialog) AddonUtils.findType(GameRoot.gameRoot, ConfirmDialog.class)) != null) {
                        FocusManager2.requestFocus(dialog);
                    } else {
                        String message = Text.format(8033, Text.nameOf(item.nameKey));
                        ConfirmDialog dialog1 = new ConfirmDialog(message, level, new ContinueAction(this, descriptor), null);
                        GameRoot widget = GameRoot.gameRoot;
                        widget.addLayer(widget.topLayer(), dialog1);
                    }
                } else {
                    // A level of 1 or less fills the slot at once, with the level passed as the
                    // count.
                    short typeCode = info.typeCode;
                    setItem(info.flags, typeCode, level);
                    tier = info.owner;
                }
            }
        } else {
            // A null descriptor empties the slot.
            setItem((byte) 0, (short) 0, (short) 0);
            tier = CacheKey2.ZERO;
        }
    }

    @Override
    public final void layout() {
        // The size is fixed by giving the same value as the minimum, the maximum and the current
        // size: 300x100 on touch or mobile, 48x48 otherwise.
        if (GameGlobals.isTouchOrMobile()) {
            setMinSize(300, 100);
            setMaxSize(300, 100);
            resize(300, 100);
        } else {
            setMinSize(48, 48);
            setMaxSize(48, 48);
            resize(48, 48);
        }
    }
}
