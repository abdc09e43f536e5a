/*
 * A slot in a SeedPlantDialog3's plots. When a plot's item changes, setItem rescans every plot and
 * sums the slot stats of the items there. From those totals it picks a bonus entry to show in the
 * dialog's selectedSlot and messageLabel, or hides both. onDrop accepts a dragged entry only if it
 * has slots and passes the spell-slot placement check. It then stores the entry through setItem
 * with its level clamped to 1..9999, and a null drop clears the slot. layout pins the min, pref
 * and max size to 48 by 48.
 */
package app.ui;

public final class ItemSlot2 extends ItemSlotWidget2 {

    public final SeedPlantDialog3 inventory;

    public ItemSlot2(final SeedPlantDialog3 inventory) {
        super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
        this.inventory = inventory;
        width = 12;
        height = 6;
        setStyleName("item-slot");
    }

    /** NotifyTask hands the picked menu entry to the plot under this name. */
    public final void handle(final Descriptor2 entry) {
        setDescriptor(entry);
    }

    @Override
    public final void setItem(final byte slotType, final short itemId, final short itemFlags) {
        // The base class stores the item before the rescan, so the scan below reads this plot's
        // new itemId.
        super.setItem(slotType, itemId, itemFlags);
        SeedPlantDialog3 inventory = this.inventory;
        // Nothing is recomputed when this is the dialog's selectedSlot. If that slot is of this
        // class, this also keeps the selectedSlot.setItem call below from starting another rescan.
        if (this != inventory.selectedSlot) {
            int filledSlots = 0;
            short[] validItems = new short[10];
            int[] statTotals = new int[5];
            int index = 0;
            int totalBonus = 0;
            boolean hasCrestedBlade = false;

            // Ids of 1 or more go into validItems, which doubles when full. With 12 filled plots
            // the 10-entry array grows to 20 when the eleventh id arrives.
            for (int i = 0; i < inventory.plots.length; ++i) {
                final ItemSlot2 slot = inventory.plots[i];
                final short itemIdx = slot.itemId;
                if (itemIdx >= 1) {
                    filledSlots++;
                    if (index + 1 > validItems.length) {
                        final short[] expanded = new short[validItems.length << 1];
                        System.arraycopy(validItems, 0, expanded, 0, validItems.length);
                        validItems = expanded;
                    }
                    validItems[index++] = itemIdx;
                }
            }

            // A trimmed copy of exactly index ids. With no filled plots it is empty and the loop
            // below does nothing.
            final short[] resolvedItems = new short[index];
            if (index != 0) {
                System.arraycopy(validItems, 0, resolvedItems, 0, index);
            }

            for (int i = 0; i < index; ++i) {
                // Each id is mapped with Hashing.toLegacyId before lookup, and the 5208/1175 check
                // compares the mapped id.
                final short resolvedId = Hashing.toLegacyId(resolvedItems[i]);
                final Item item = EntryRegistry2.INSTANCE.getOrCreate(resolvedId);
                if (item.hasSlots()) {
                    if (resolvedId == 5208 || resolvedId == 1175) {
                        hasCrestedBlade = true;
                    }

                    // Only items whose hasSlots is true count. Each of the five slot values adds
                    // to its own total and to totalBonus. For example, {20,5,0,0,0} and
                    // {15,0,0,0,10} give statTotals {35,5,0,0,10} and totalBonus 50.
                    for (int statIndex = 0; statIndex < statTotals.length; ++statIndex) {
                        statTotals[statIndex] += item.slots[statIndex];
                        totalBonus += item.slots[statIndex];
                    }
                }
            }

            short bonusSpell;
            // A 5208 or 1175 item overrides the stat-based choice with 1118.
            if (hasCrestedBlade) {
                bonusSpell = 1118;
            } else {
                int bestStatValue = 0;
                int bestStatIndex = 0;

                // The strict greater-than keeps the first index on ties. All-zero totals leave
                // index 0 with value 0.
                for (int statIndex = 0; statIndex < statTotals.length; ++statIndex) {
                    final int statValue = statTotals[statIndex];
                    if (statValue > bestStatValue) {
                        bestStatValue = statValue;
                        bestStatIndex = statIndex;
                    }
                }

                // A top stat of 60 or more gives 1112 plus its index, and 30 to 59 gives 1106 plus
                // its index. Otherwise a totalBonus of 80 or more gives 1117, and anything less
                // gives 1111. For the example above, the top stat is 35 at index 0, so bonusSpell
                // is 1106.
                if (bestStatValue >= 30) {
                    if (bestStatValue >= 60) {
                        bonusSpell = (short) (1112 + bestStatIndex);
                    } else {
                        bonusSpell = (short) (1106 + bestStatIndex);
                    }
                } else if (totalBonus >= 80) {
                    bonusSpell = 1117;
                } else {
                    bonusSpell = 1111;
                }
            }

            // Fewer than two filled plots cancel any bonus, 1118 included.
            if (filledSlots < 2) {
                bonusSpell = 0;
            }

            // Every other path yields a positive id, so only the fewer-than-two rule reaches this
            // branch, which hides the result slot and the message.
            if (bonusSpell < 1) {
                inventory.selectedSlot.setActive(false);
                inventory.messageLabel.setActive(false);
            } else {
                final Item bonusItem = EntryRegistry2.INSTANCE.getOrCreate(bonusSpell);
                inventory.selectedSlot.setItem((byte) 0, bonusSpell, (short) -1);
                inventory.messageLabel.setText2(bonusItem.getDescription((byte) -1));
                inventory.selectedSlot.setActive(true);
                inventory.messageLabel.setActive(true);
            }
        }
    }

    @Override
    public final void onDrop(final Descriptor2 dragSource) {
        SeedPlantDialog3 inventory = this.inventory;
        // Drops onto the result slot are ignored.
        if (this != inventory.selectedSlot) {
            if (dragSource != null) {
                final Item content = dragSource.item;
                if (content != null) {
                    // An entry without slots is refused with text 8562 on the game notifications
                    // channel, and the slot keeps what it had.
                    if (!content.hasSlots()) {
                        GameHandler versionInfo = GameGlobals.versionInfo;
                        String message = Text.getText(8562);
                        versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
                    } else {
                        SeedPlantDialog3 dialog = this.inventory;
                        short targetId = dragSource.info.typeCode;
                        // count how many plots already hold each item
                        SeedTally counts = new SeedTally();
                        for (int i = 0; i < dialog.plots.length; i++) {
                            short id = dialog.plots[i].itemId;
                            if (id >= 1) {
                                int index = counts.indexOf(id);
                                boolean found = false;
                                int pos;
                                if (index < 0) {
                                    pos = -index - 1;
                                    found = true;
                                    counts.counts[pos] += (short) 1;
                                } else {
                                    pos = index;
                                    counts.counts[index] = (short) 1;
                                }
                                byte flag = counts.flags[pos];
                                if (!found) {
                                    int last = counts.nextIndex;
                                    counts.compact(last);
                                }
                            }
                        }

                        // The placement check is asked about one more than the tally's current
                        // count for the dragged typeCode, as if this drop were added. If two plots
                        // already hold it, canPlace is asked about 3.
                        short currentCount = counts.get(targetId);
                        short totalCount = (short) (currentCount + 1);
                        GameClient slotHandler = GameGlobals.versionInfo;
                        PacketCodec codec = PacketCodecs.DEFAULT;
                        // A failed placement shows text 6074 formatted with the entry's name and
                        // leaves the slot unchanged.
                        if (!slotHandler.spellSlots[1].canPlace((byte) -1, targetId, totalCount)) {
                            GameHandler handler = GameGlobals.versionInfo;
                            String message2 = Text.formatText(6074, dragSource.getName());
                            handler.showMessage(message2, Channels.GAME_NOTIFICATIONS);
                        } else {
                            ItemInfo info = dragSource.info;
                            short duration = info.level;
                            short minDuration = 1;
                            short maxDuration = 9999;
                            Logger2 logger = MathUtils.helper;
                            byte slotType;
                            // The level is clamped to 1..9999 and becomes setItem's third
                            // argument: 0 becomes 1 and 12000 becomes 9999.
                            if (duration < minDuration) {
                                duration = minDuration;
                            } else if (duration > maxDuration) {
                                duration = maxDuration;
                            }

                            ItemInfo itemSource = dragSource.info;
                            int slotIndex = itemSource.flags;
                            // The entry's flags are cast to a byte to serve as slotType.
                            slotType = (byte) slotIndex;
                            short itemId = itemSource.typeCode;
                            // This runs the setItem override above, so a successful drop also
                            // recomputes the bonus.
                            this.setItem(slotType, itemId, duration);
                            final CacheKey2 cacheKey = dragSource.info.owner;
                        }
                    }
                }
            } else {
                // A null drag source clears the slot to id 0, which the rescan treats as empty.
                this.setItem((byte) 0, (short) 0, (short) 0);
            }
        }
    }

    @Override
    public final void onEvent(final UpdateHook context) {
        // Any UpdateHook event just reapplies the fixed size.
        layout();
    }

    @Override
    public final void layout() {
        this.setMinSize(48, 48);
        this.setPrefSize(48, 48);
        this.setMaxSize(48, 48);
    }
}
