/*
 * Validates a pending action's selections and, only if every check passes, sends one packet and
 * finishes the action. Each check that fails shows a notification and returns without sending.
 */
package app.ui;

public final class ActionSubmitTask implements Runnable {
	public final ActionContext context;
	public ActionSubmitTask(final ActionContext context) {
		this.context = context;
	}
	
	@Override
	public final void run() {
		final ActionContext context = this.context;
		final EntryOptions entryOptions = context.options;
		// Fewer than one entry means nothing to submit; this exits without a message.
		if (entryOptions.count < 1) {
			return;
		}
		Nature nature = null;
		int cardSlotByte;
		if (entryOptions.requiresItem) {
			// Item slots are 1-based; slot 1 maps to nature id 0, and an unknown id aborts with
			// message 5618.
			final byte schoolSlot = (byte) (context.selectedItem.info.slot - 1);
			nature = (Nature) Nature.BY_ID.get(schoolSlot);
			if (nature == null) {
				GameGlobals.versionInfo.showMessage(Text.getMessage(5618), Channels.GAME_NOTIFICATIONS);
				return;
			}
		}
		if (entryOptions.requiresSlot) {
			// Slot 0 gives -1 here and aborts; without requiresSlot, -1 is sent as the no-slot
			// value.
			cardSlotByte = (byte) (context.selectedCard.info.slot - 1);
			if (cardSlotByte < 0) {
				GameGlobals.versionInfo.showMessage(Text.getMessage(5623), Channels.GAME_NOTIFICATIONS);
				return;
			}
		} else {
			cardSlotByte = -1;
		}
		// Counts distinct species ids of at least 1; null definitions and repeats are not added.
		final SparseShortSet unique = new SparseShortSet();
		if (entryOptions.cardCount > 0) {
			for (int i = 0; i < entryOptions.cardCount; i++) {
				final Card special = context.cards[i];
				final CardDefinition definition = context.cardDefinitions[special.info.slot];
				if (definition != null) {
					short speciesId = definition.speciesId;
					if (speciesId >= 1 && !unique.contains(speciesId)) {
						unique.add(definition.speciesId);
					}
				}
			}
		}
		int i;
		// Every card must add a distinct species: with cardCount 3 and two cards of one species,
		// size 2 differs and the count is shown in message 5619.
		if (unique.size() != (i = entryOptions.cardCount)) {
			GameGlobals.versionInfo.showMessage(Text.formatMessage(5619, Integer.toString(i)), Channels.GAME_NOTIFICATIONS);
			return;
		}
		final SparseSlots specialSlots = new SparseSlots();
		byte slotByte;
		if (entryOptions.expectedSlots > 0) {
			final Cell2[] values = Cell2.VALUES;
			for (int length = values.length, j = 0; j < length; j++) {
				final Cell2 slot = values[j];
				if (!slot.skipped) {
					final ActionEntry entry = context.entries[slot.index];
					// Only cells not skipped and whose lock is free count, keyed by their amount.
					if (entry.lock.isFree()) {
						specialSlots.add((byte) context.counts[slot.index].amount, slot);
					}
				}
			}
		}
		// The collected cell count must equal expectedSlots exactly.
		if (specialSlots.size != (slotByte = entryOptions.expectedSlots)) {
			GameGlobals.versionInfo.showMessage(Text.formatMessage(5620, Integer.toString(slotByte)), Channels.GAME_NOTIFICATIONS);
			return;
		}
		final short[] speciesData = unique.toShortArray();
		final Cell2[] slots = (Cell2[]) specialSlots.toArray(new Cell2[specialSlots.size]);
		final byte[] data = new byte[specialSlots.size];
		final byte[] slotIndexes = specialSlots.slotIndexes;
		final Object[] tableData = specialSlots.values;
		// walk the table backwards, skipping empty and deleted cells
		for (int j = 0, index = slotIndexes.length; index-- > 0;) {
			if (tableData[index] != Sentinels.EMPTY && tableData[index] != Sentinels.DELETED) {
				data[j++] = slotIndexes[index];
			}
		}
		final Payload2 updateData = new Payload2(nature, (byte) cardSlotByte, speciesData, slots, data);
		final GameClient screens = GameGlobals.versionInfo;
		final CacheKey2 componentId = context.descriptor.key;
		screens.connection.sendPacket(new PacketWriter2(componentId, context.descriptor.level, updateData, context.rosterEntry.unit.unitId, (byte) 0));
		// finishAction runs only after the packet is handed to the connection.
		context.finishAction();
	}
}
