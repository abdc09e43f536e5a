/*
 * Item slot for SeedPlantDialog; only a slot that is not the dialog's amountPicker reacts to
 * items. Setting a seed maps it to a paired entry and passes that entry's stack size to the
 * dialog's amount, and dropping a descriptor clears the slot, sets it and moves focus to the plant
 * button, or asks for confirmation first. Each update event resets the size to 48 by 48.
 */
package app.ui;

public final class ItemSlot5 extends ItemSlotWidget2 {
    public final SeedPlantDialog owner;

    public ItemSlot5(SeedPlantDialog n) {
        super(((short) 0), CacheKey2.ZERO, ((short) 0), ((short) 0), true);
        this.owner = n;
        this.width = 12;
        this.height = 6;
        this.setName("item-slot");
    }

    /** What the seed dialog runs when its seed slot is picked (a click, or Accept while it has the focus). */
    public Runnable pickAction;

    public final void setPickAction(Runnable pickAction) {
        this.pickAction = pickAction;
        setOnClick(pickAction);
    }

    /** The amount slot's size (SeedPlantDialog), as the constructor sets the seed slot's. */
    public final void setSlotSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setItem(byte gridX, short itemId, short entryRewardId) {
        super.setItem(gridX, itemId, entryRewardId);
        // The amount slot keeps its item without touching the dialog's amount.
        if (this == this.owner.amountPicker) {
            return;
        }

        short minEntryId = 0;
        int selectedEntryId = this.owner.seedPicker.itemId;
        // Seed ids 5485 to 5491 each map to one entry id, e.g. 5487 gives 5498; any other id
        // leaves 0 and the amount is reset to zero.
        switch (selectedEntryId) {
            case 5485: {
                minEntryId = 5493;
                break;
            }
            case 5486: {
                minEntryId = 5494;
                break;
            }
            case 5487: {
                minEntryId = 5498;
                break;
            }
            case 5488: {
                minEntryId = 5497;
                break;
            }
            case 5489: {
                minEntryId = 5496;
                break;
            }
            case 5490: {
                minEntryId = 5492;
                break;
            }
            case 5491: {
                minEntryId = 5495;
                break;
            }
        }

        if (minEntryId < 1) {
            this.owner.updateAmount(0, ((short) 0));
            return;
        }

        Item entry = EntryRegistry2.INSTANCE.getOrCreate(minEntryId);
        this.owner.updateAmount(entry.stackSize, minEntryId);
    }

    @Override
    public void onDrop(Descriptor2 fc) {
        if (this != this.owner.amountPicker) {
            // A null descriptor clears the slot; a descriptor without an item is ignored.
            if (fc != null) {
                Item item = fc.item;
                if (item == null) {
                    return;
                }

                ItemInfo info = fc.info;
                short level = info.level;
                // Items above level 1 are not set here: an open ConfirmDialog is focused rather
                // than stacking a second one, otherwise a new one on the overlay layer gets a
                // ContinueHandler holding this slot and the descriptor.
                if (level > 1) {
                    ConfirmDialog confirmDialog = AddonUtils.findType(GameRoot.rootWidget, ConfirmDialog.class);
                    if (confirmDialog != null) {
                        FocusManager2.requestFocus(confirmDialog);
                        return;
                    }

                    String fullItemName = Strings2.format(8583, Strings2.lookup(item.nameKey));
                    confirmDialog = new ConfirmDialog(fullItemName, level, new ContinueHandler(this, fc), null);
                    GameRoot.rootWidget.addLayer(GameRoot.rootWidget.overlayLayer(), confirmDialog);
                    return;
                }

                short typeCode = info.typeCode;
                // The info's flags, typeCode and level fill gridX, itemId and entryRewardId, which
                // runs the seed lookup in setItem.
                this.setItem(info.flags, typeCode, level);
                CacheKey2 ownerKey = fc.info.owner;
                FocusManager2.requestFocus(this.owner.plantButton);
                return;
            }

            this.setItem(((byte) 0), ((short) 0), ((short) 0));
        }
    }

    @Override
    public void onEvent(UpdateHook j) {
        this.refresh2();
    }

    @Override
    public void refresh2() {
        this.setWidth(48, 48);
        this.setHeight(48, 48);
        this.setSize(48, 48);
    }
}
