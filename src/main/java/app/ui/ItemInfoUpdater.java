/*
 * Fills a Task3 move-detail panel for one slot. It selects the slot, then shows the move's name,
 * type sprite and description, plus three stat labels. A fourth label's text is chosen by
 * task.mode from an ItemRange looked up by species. Finally, focus leaves the new button if that
 * button is disabled. A slot index below zero or past the moves array does nothing.
 */
package app.ui;

public final class ItemInfoUpdater implements Runnable {
    public final Task3 task;
    public final MoveEntry originSlot;
    public final int slotIndex;

    public ItemInfoUpdater(Task3 task, MoveEntry originSlot, int slotIndex) {
        this.task = task;
        this.originSlot = originSlot;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void run() {
        Task3 task = this.task;
        MoveEntry originSlot = this.originSlot;
        int slotIndex;
        if ((slotIndex = this.slotIndex) >= 0) {
            MoveEntry[] slots;
            if (slotIndex < (slots = task.moves).length) {
                MoveEntry slot = slots[slotIndex];
                CardDefinition definition = slot.move;
                task.selector.setSelected(slot.index);
                task.selectedIndex = slotIndex;
                task.valueLabel.setText(Text.localize(definition.nameId));
                task.valueTypePanel.sprite.setRegions(Assets.current().find(definition.resolveType(null, null).regionId));
                // "|br|" marks a line break in localized descriptions
                task.valueTypeField.setText(Text.localize(definition.descId).replaceAll("\\|br\\|", "\n"));
                // A zero value shows "--" instead of "0".
                if (definition.currentHp == 0) {
                    task.labelValueA.setText("--");
                } else {
                    task.labelValueA.setText(definition.currentHp + "");
                }

                // Both 0 and 101 display as "100"; any other value is shown as it is.
                if (definition.getStageBoostWith(false) != 0 && definition.getStageBoostWith(false) != 101) {
                    task.labelValueB.setText(definition.getStageBoostWith(false) + "");
                } else {
                    task.labelValueB.setText("100");
                }

                task.labelValueC.setText(definition.getStageDefenseWith(false) + "");
                // In UNKNOWN mode, label D is left untouched and still holds its previous text.
                if (task.mode != TileKind2.UNKNOWN) {
                    ItemRange range;
                    // With no range for the species, "???" is shown and the method returns early,
                    // which also skips the focus check at the end.
                    if ((range = (ItemRange) Shared.INSTANCE.vectorPool.get(definition.speciesId)) == null) {
                        task.labelValueD.setText("???");
                        return;
                    }

                    TileKind2 mode;
                    if ((mode = task.mode) == TileKind2.SPECIAL) {
                        // A positive startTick is shown as a number; otherwise "???" is shown, and
                        // either way localized text 121 follows.
                        if (range.startTick > 0) {
                            task.labelValueD.setText(range.startTick + " " + Text.localize(121));
                        } else {
                            task.labelValueD.setText(new StringBuilder("??? ").append(Text.localize(121)).toString());
                        }
                    } else if (mode == TileKind2.WATER) {
                        EntryRegistry2 registry = EntryRegistry2.INSTANCE;
                        Item firstItem = registry.getOrCreate((short) 5086);
                        Item secondItem = registry.getOrCreate((short) 5087);
                        short amount = range.endTick;
                        // For endTick 3, this passes "6" with item 5086's name and "3" with item
                        // 5087's name to format 1934.
                        task.labelValueD.setText(Text.format(1934, Integer.toString(amount * 2), Text.localize(firstItem.nameKey),
                                Integer.toString(amount), Text.localize(secondItem.nameKey)));
                    } else if (mode == TileKind2.PLAIN) {
                        Item item = EntryRegistry2.INSTANCE.getOrCreate((short) 5093);
                        short amount = range.endTick;
                        // For endTick 4, the label reads "4x " followed by item 5093's name.
                        task.labelValueD.setText(amount + "x " + Text.localize(item.nameKey));
                    } else {
                        ShortPair[] entries;
                        // An empty items array leaves label D unchanged.
                        if ((entries = range.items).length > 0) {
                            StringBuilder builder = new StringBuilder();

                            for (ShortPair entry : entries) {
                                Item item = EntryRegistry2.INSTANCE.getOrCreate(entry.firstValue);
                                // A newline goes only between entries, so a single item gives one
                                // line with no trailing break.
                                if (builder.length() > 0) {
                                    builder.append("\n");
                                }

                                builder.append(entry.secondValue + "x " + Text.localize(item.nameKey));
                            }

                            task.labelValueD.setText(builder.toString());
                        }
                    }
                }

                // The button for the new index is checked. If it is disabled, focus goes to the
                // origin slot's button, or to button 0 when there is no origin.
                if (!task.moveButtons[task.selectedIndex].isEnabled()) {
                    if (originSlot != null) {
                        FocusManager2.requestFocus(task.moveButtons[originSlot.buttonIndex]);
                    } else {
                        FocusManager2.requestFocus(task.moveButtons[0]);
                    }
                }
            }
        }
    }
}
