/*
 * A fixed 48-pixel item slot inside a seed planting dialog. Dropping an accepted item into an
 * input slot sets it, and each setItem on an input slot recomputes the dialog's result. The
 * recompute tallies the items in all of the dialog's slots, picks an output, and shows it in the
 * dialog's primary slot and separator text, or hides both when nothing fits. Drops onto the
 * primary slot are ignored.
 */
package app.ui;

import java.util.Collection;

public final class ItemSlotWidget6 extends ItemSlotWidget2 {

	public final SeedPlantDialog2 owner;

	public ItemSlotWidget6(SeedPlantDialog2 dialog) {

		super((short) 0, CacheKey2.ZERO, (short) 0, (short) 0, true);
		this.owner = dialog;
		
		// Construction margins differ from layout margins; setPadding later sets paddingY to 10.
		this.paddingX = 12;
		this.paddingY = 6;
		this.setStyleName("item-slot");
		
	}

	@Override
	public final void setPadding(int width, int height) {
		// Ignores the requested size and always restores a fixed padding of 12 by 10.
		this.paddingX = 12;
		this.paddingY = 10;
	}
	
    @Override
    public final void onEvent(UpdateHook updateHook) {
        // Any update event resets the fixed 48-pixel size.
        this.applyDefaultLayout();
    }
    
	@Override
	public final void setItem(byte kind, short typeCode, short stack) {
		
		super.setItem(kind, typeCode, stack);
		
		SeedPlantDialog2 seedPlantDialog2 = this.owner;
		// Only slots other than the dialog's primary slot recompute the result.
		if (this != seedPlantDialog2.primarySlot) {

			// counts holds per-category totals indexed by categoryIndex 0 to 4; fruitCodes
			// collects the item ids of the occupied slots.
			int[] counts = new int[5];
			short[] fruitCodes = new short[10];
			int fruitPointer = 0;
			int carrotCount = 0;
			int slotCount = 0;

			for (ItemSlotWidget6 slotWidget : seedPlantDialog2.slots) {
				short slotTypeCode = slotWidget.itemId;
				// Ids below 1 mark empty slots and are skipped.
				if (slotTypeCode >= 1) {

					// Item id 1446 is tallied separately because it takes its own path further
					// down.
					if (slotTypeCode == 1446) {
						carrotCount++;
					}

					slotCount++;
					int writeIndex = fruitPointer + 1;
					// Doubles the array when it is full, so the 11th item grows it from 10 to 20
					// entries.
					if (writeIndex > fruitCodes.length) {
						short[] fruitTypes = fruitCodes;
						fruitCodes = new short[Math.max(fruitTypes.length << 1, writeIndex)];
						System.arraycopy(fruitTypes, 0, fruitCodes, 0, fruitTypes.length);
					}

					fruitCodes[fruitPointer] = slotTypeCode;
					fruitPointer = writeIndex;
				}
			}
			
			Item bestRecipe = null;
			// Trims the collected ids to the filled entries.
			short[] fruitTypesSnapshot = new short[fruitPointer];
			if (fruitPointer == 0) {
			} else if (fruitPointer <= 0) {
				throw new ArrayIndexOutOfBoundsException(0);
			} else {
				System.arraycopy(fruitCodes, 0, fruitTypesSnapshot, 0, fruitPointer);
			}

			for (int index = 0; index < fruitPointer; ++index) {
				Item fruit = EntryRegistry2.INSTANCE.getOrCreate(fruitTypesSnapshot[index]);
				// Each item adds its maxStack to its category's total, so two category-1 items
				// with maxStack 3 give counts[1] = 6; a negative categoryIndex adds nothing.
				byte requirement = fruit.categoryIndex;
				if (requirement < 0) {
				} else {
					counts[requirement] += fruit.maxStack;
				}
			}

			// Any 1446 item bypasses the recipe search: exactly three of them yield item 1446, and
			// any other count yields nothing.
			if (carrotCount > 0) {
				if (carrotCount == 3) {
					bestRecipe = EntryRegistry2.INSTANCE.getOrCreate((short) 1446);
				}

			} else if (slotCount > 1) {
				// The search needs at least two filled slots. A recipe qualifies when it has
				// slots, has originalId <= 0, and every category total reaches its slots entry.
				for (Item candidateRecipe : (Collection<Item>) EntryRegistry2.INSTANCE.entries.values()) {
					if (candidateRecipe.hasSlots() && candidateRecipe.originalId <= 0) {
						boolean meetsRequirements = true;

						for (int i = 0; i < 5; ++i) {
							if (counts[i] >= candidateRecipe.slots[i]) {
							} else {
								meetsRequirements = false;
								break;
							}
						}

						if (meetsRequirements) {
							// Keeps the highest rank; on a tie, the first one met in the map's
							// iteration order wins.
							if (bestRecipe == null || bestRecipe.rank < candidateRecipe.rank) {
								bestRecipe = candidateRecipe;
							}
						}
					}
				}
			}

			// No recipe maps to id 0, which hides both output widgets.
			short bestRecipeType = bestRecipe == null ? 0 : bestRecipe.id;
			if (bestRecipeType < 1) {
				seedPlantDialog2.primarySlot.setVisible(false);
				seedPlantDialog2.separator.setVisible(false);
				return;
			}

			Item bestCatalogEntry = EntryRegistry2.INSTANCE.getOrCreate(bestRecipeType);
			seedPlantDialog2.primarySlot.setItem((byte) 0, bestRecipeType, (short) -1);
			// The chosen item's description, trimmed, becomes the separator text.
			String description = Icons.describe(bestCatalogEntry, false).trim();
			seedPlantDialog2.separator.setText(description);
			seedPlantDialog2.primarySlot.setVisible(true);
			seedPlantDialog2.separator.setVisible(true);
			return;
		}
	}

	@Override
	public final void applyDefaultLayout() {

		int d = 48;
		// Setting pref, min and max all to 48 pins the slot size under any layout.
		this.setPrefSize(d, d);
		this.setMinSize(d, d);
		this.setMaxSize(d, d);

	}
	
	@Override
	public final void onDrop(Descriptor2 descriptor) {

        SeedPlantDialog2 seedPlantDialog2 = this.owner;
        if (this == seedPlantDialog2.primarySlot) {
            return;
        }

        // A null descriptor clears the slot; a descriptor without an item leaves it unchanged.
        if (descriptor != null) {
            if (descriptor.item == null) {
                return;
            }

            short typeCode = descriptor.info.typeCode;
            // Accepts ids 7030-7039, 1030-1039 and 1446; any other id shows text 8555 on the
            // notifications channel.
            if (typeCode < 7030 || typeCode > 7039) {
                if (typeCode < 1030 || typeCode > 1039) {
                    if (typeCode != 1446) {

                        GameHandler versionInfo = GameGlobals.versionInfo;
                        String message = Text.get(8555);
                        versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
                        return;
                    }
                }
            }

            // An accepted id must also pass the dialog's canPlantSeed, otherwise message 6074
            // names the item.
            if (!seedPlantDialog2.canPlantSeed(typeCode)) {
                GameHandler versionInfo = GameGlobals.versionInfo;
                String message = Text.format(6074, descriptor.getName());
                versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
                return;
            }

            ItemInfo itemInfo = descriptor.info;
            // Places a stack of one, which runs the recompute in setItem.
            this.setItem(itemInfo.flags, itemInfo.typeCode, (short) 1);
            CacheKey2 cacheKey2 = descriptor.info.owner;
            return;
        }

        this.setItem((byte) 0, (short) 0, (short) 0);
    }

}
