/*
 * Shows one slot widget for each slot in the deck's table, either in a single row or stacked in a
 * centered column. It also follows which slot lies under the pointer and uses a slot's item when
 * that slot's key is pressed. update rebuilds every widget, and selectSlotAt hit-tests the pointer
 * and passes the result to setSelectedSlot, which switches the drop state between the old slot and
 * the new one.
 */
package app.ui;

public final class Anchor extends TableView {
	public final Deck barData;
	public ItemSlotWidget3 selectedSlot;
	public ItemSlotWidget3 focusedSlot;
	public final Holder slotListener;
	public final ItemSlotWidget3[] slots;
	public final boolean compact;
	public final boolean centered;

	public Anchor(final Deck barData, final boolean centered, final boolean compact) {
		this.slotListener = new Holder(this);
		this.setStyleName("hotkeybar");
		this.barData = barData;
		// The array length comes from the table's slot count, while update reads barData.slots by
		// the same index, so that array needs at least this many entries.
		this.slots = new ItemSlotWidget3[barData.getTable().slotCount()];
		this.centered = centered;
		this.compact = compact;
		// This has to come last, because update reads slots, compact and centered.
		this.update();
	}

	public final void update() {
		// Clearing first means repeated calls replace the cells instead of adding more, and each
		// call makes new widgets.
		this.root.clear();
		for (short i = 0; i < this.slots.length; ++i) {
			final CardSlot link = this.barData.slots[i];
			this.slots[i] = new ItemSlotWidget3(this.barData, link, this.compact);
			// Every slot reports to the one shared listener.
			this.slots[i].holder = this.slotListener;
			final int offset;
			if (i == 0) {
				offset = 0;
			}
			else {
				offset = 5;
			}
			final Cell4 cell = this.root.add(this.slots[i]);
			// Non-centered bars keep the slots in one row and set each slot after the first 5 to the
			// right, so the first slot sits flush; centered bars stack them and set them 5 down.
			cell.padLeft = ShapeFactory.create(cell, this.centered ? 0.0f : offset);
			cell.padTop = new Insets(this.centered ? offset : 0.0f);
			if (this.centered) {
				// In centered mode this starts a new table row after each slot, which makes a
				// column.
				this.root.row();
			}
		}
	}

	public final void selectSlotAt(final Event2 event) {
		// When focusedSlot is null, the selection stays as it is.
		if (this.focusedSlot == null) {
			return;
		}
		final int x = event.x;
		final int y = event.y;
		// Hit-test the HUD first, then fall back to this bar's own children
		Widget3 hit = HudScreen.instance;
		final Widget3 hudChild;
		if ((hudChild = HudScreen.instance.getChildAt(x, y)) != null) {
			hit = hudChild.getWidgetAt(x, y);
		}
		// A slot found through the HUD wins; only otherwise are this bar's own children tested,
		// and the selection is cleared if neither gives a slot.
		if (hit instanceof ItemSlotWidget3) {
			this.setSelectedSlot((ItemSlotWidget3) hit);
		}
		else {
			final Widget3 ownChild;
			final Widget3 target;
			if ((ownChild = this.getChildAt(x, y)) != null) {
				target = ownChild.getWidgetAt(x, y);
			}
			else {
				target = this;
			}
			if (target instanceof ItemSlotWidget3) {
				this.setSelectedSlot((ItemSlotWidget3) target);
			}
			else {
				this.setSelectedSlot(null);
			}
		}
	}

	@Override
	public final boolean handleEvent(final Event2 event) {
		if (InputTypes.isKeyEvent(event.type) && event.isPressed()) {
			final GameRoot option = GameRoot.DEFAULT;
			// While the game root is covered and no quest window is open, hotkeys are not handled
			// here.
			if (GameRoot.isCovered(option) && HudScreen.instance.questWindow == null) {
				return super.handleEvent(event);
			}
			if (event.isConsumed()) {
				return super.handleEvent(event);
			}
			// The first slot whose suit matches the key is the only one tried; if useItem returns
			// false, the loop stops and the event goes to super.
			for (final ItemSlotWidget3 slot : this.slots) {
				final int inputMode = GameConfig.inputMode;
				final Suit s;
				if ((s = slot.itemSource.getSuit()) != null && s.matches(event.keyCode)) {
					if (slot.useItem()) {
						return true;
					}
					break;
				}
			}
		}
		return super.handleEvent(event);
	}

	public final void setSelectedSlot(final ItemSlotWidget3 selectedSlot) {
		if (selectedSlot == this.selectedSlot) {
			return;
		}
		if (this.selectedSlot != null) {
			final ItemSlotWidget3 selectedSlot2 = this.selectedSlot;
			selectedSlot2.updateDropState(false, false);
		}
		// Selecting A and then B gives A (false, false) and B (true, true); selecting B again
		// returns early.
		if ((this.selectedSlot = selectedSlot) != null) {
			selectedSlot.updateDropState(this.selectedSlot != null, true);
		}
	}
}
