package app.ui;

public final class OpponentSlot extends ItemSlotWidget2 {
	public OpponentSlot (short slotType, boolean empty) {
		// The other side's slots hold no handle of their own, like every slot of this kind.
		super((short) -1, CacheKey2.ZERO, (short) 0, slotType, empty);
	}

	@Override
	public final void onDrop (Descriptor2 droppedItem) {
		SoundChannel arenaState;
		final GameClient versionInfo;
		if (droppedItem != null
			&& ((arenaState = (versionInfo = GameGlobals.versionInfo).arenaState) == null || !(arenaState.pending[arenaState.channelId]))) {
			Item removedItem;
			if ((removedItem = droppedItem.item) != null) {
				ConfirmDialog prompt;
				final ItemInfo itemInfo;
				short value;
				if ((value = (itemInfo = droppedItem.info).level) > 1) {
					// Only one confirmation prompt at a time: reuse an open one
					if ((prompt = AddonUtils.findType(GameRoot.root, ConfirmDialog.class)) != null) {
						prompt.bringToFront();
						return;
					}
					final String text;
					text = Text.format(1962, Text.resolve(removedItem.nameKey));
					// The item level is handed to the dialog, and the listener keeps this slot and
					// the dropped item.
					prompt = new ConfirmDialog(text, value, new ContinueListener(this, droppedItem), null);
					GameRoot.root.insert(GameRoot.root.childCount(), prompt);
				} else {
					// Level 1 or lower removes at once, but only sends the packet when arena state
					// exists.
					if (arenaState != null) {
						versionInfo.connection.sendPacket(new EntityRemovePacket(itemInfo.owner, slot, (short) 1));
					}
				}
			}
		}
	}
}
