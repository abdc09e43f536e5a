/*
 * Dialog for planting seed items into a slot. The seed picker opens a menu of owned entries, and
 * the amount picker, summary and value labels stay hidden until updateAmount gets an item id of at
 * least 1. plantSeeds sends the chosen item id and stack count as little-endian shorts. Closing
 * the dialog, the close button and BACK all send a single zero byte instead. Both paths end by
 * dismissing the dialog.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class SeedPlantDialog extends FocusableWidget implements InputListener {

	@Override
	public final void restoreFocus() {
		super.restoreFocus();
		// Focus goes back to the seed picker each time the dialog regains it.
		FocusManager2.requestFocus(this.seedPicker);
	}

	@Override
	public final void layout() {
		super.layout();
		// pack sizes the dialog to its content before centering, so centering uses the final size.
		this.pack();
		this.setAlignment(Align.CENTER);
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		// Only key presses are handled here; releases and other events go to the superclass.
		if (InputUtil.isKeyEvent(event.type) && event.isPressed()) {
			Suit accept = Suit.ACCEPT;
			int inputMode = GameConfig.inputMode;
			// Order matters: accept on the seed picker runs its pick action before the
			// plant-button and close-button checks are reached. BACK closes whatever has focus.
			if (accept != null && accept.matches(event.keyCode) && this.seedPicker.hasFocus()) {
				Runnable pickAction = this.seedPicker.pickAction;
				if (pickAction != null) {
					pickAction.run();
				}
				return true;
			}
			if (accept != null && accept.matches(event.keyCode) && this.plantButton.hasFocus()) {
				this.plantButton.fireClick();
				return true;
			} else if (Suit.BACK != null && Suit.BACK.matches(event.keyCode)) {
				this.closeButton.fireClick();
				return true;
			} else if (accept != null && accept.matches(event.keyCode) && this.closeButton.hasFocus()) {
				this.closeButton.fireClick();
				return true;
			} else if (Suit.LEFT != null && Suit.LEFT.matches(event.keyCode)) {
				// adjust runs once per arrow press, and a second time when the amount picker has
				// focus.
				this.adjust(-1, true);
				if (this.amountPicker.hasFocus()) {
					this.adjust(-1, true);
				}
				return true;
			} else if (Suit.DOWN != null && Suit.DOWN.matches(event.keyCode)) {
				this.adjust(-1, true);
				if (this.amountPicker.hasFocus()) {
					this.adjust(-1, true);
				}
				return true;
			} else if (Suit.RIGHT != null && Suit.RIGHT.matches(event.keyCode)) {
				this.adjust(1, true);
				if (this.amountPicker.hasFocus()) {
					this.adjust(1, true);
				}
				return true;
			} else if (Suit.UP != null && Suit.UP.matches(event.keyCode)) {
				this.adjust(1, true);
				if (this.amountPicker.hasFocus()) {
					this.adjust(1, true);
				}
				return true;
			}
			return super.handleEvent(event);
		}
		return super.handleEvent(event);
	}

	public SeedPlantDialog(byte slot) {
		this.slot = slot;
		// The dialog's close action and the close button both run clearSeed.
		this.setOnClose(this::clearSeed);
		this.setStyleName("seed-plant-dialog");
		this.setTitle(Text.get(8582));
		ActionButton layout = new ActionButton();
		this.plantButton = new Button(Text.get(8574));
		Button closeBtn = new Button(Text.get(Keys.CLOSE_TEXT));
		this.closeButton = closeBtn;
		this.plantButton.setOnClick(this::plantSeeds);
		closeBtn.setOnClick(this::clearSeed);
		ItemSlot5 seedBox = new ItemSlot5(this);
		this.seedPicker = seedBox;
		seedBox.setPickAction(this::showSeedChoices);
		ItemSlot5 amountBox = new ItemSlot5(this);
		this.amountPicker = amountBox;
		amountBox.setSlotSize(12, 10);
		TextLabel summary = new TextLabel("\n\n");
		this.summaryLabel = summary;
		TextLabel count = new TextLabel("");
		this.countLabel = count;
		TextLabel value = new TextLabel("");
		this.valueLabel = value;
		// These stay hidden until updateAmount shows them for an item id of 1 or more.
		amountBox.setVisible(false);
		summary.setVisible(false);
		count.setVisible(false);
		value.setVisible(false);
		// The horizontal layout chains the picker, the amount and summary group and the count and
		// value group with gaps of 15, then adds the two buttons.
		LayoutExpr pickerRow = layout.sequence().gap(15).addGroup(layout.parallel().addWidget(seedBox)).gap(15);
		LayoutExpr amountRow = LayoutHelper.addRow(
			        layout.parallel(),
			        new Widget3[] {amountBox, summary},
			        pickerRow,
			        15
		        );
		layout.setHorizontalGroup(
			LayoutHelper.addRow(
				layout.parallel(),
				new Widget3[] {count, value},
				amountRow,
				15
			).addGroup(layout.sequence().addWidgets(this.plantButton, closeBtn)).addGlue()
		);
		// Vertically, each group is centered between glue, and the two buttons share one parallel
		// row.
		layout.setVerticalGroup(
			layout.parallel().addGroup(layout.sequence().addGlue().addWidget(seedBox).addGlue()).addGroup(
				layout.sequence().addGlue().addWidgets(amountBox, summary).addGlue()
			).addGroup(
				layout.sequence().addGlue().addWidgets(count, value).addGlue()
			).addGroup(layout.parallel().addWidget(this.plantButton).addWidget(closeBtn))
		);
		this.setContent(layout);
	}

	/**
	 * Sends only when the amount picker holds an id of 1 or more; otherwise it behaves like
	 * closing. The payload is two shorts, so 4 bytes: for example, id 5485 and count 3 give 6D 15
	 * 03 00.
	 */
	public final void plantSeeds() {
		if (this.amountPicker.itemId < 1) {
			this.clearSeed();
			return;
		}
		GameClient client = GameGlobals.versionInfo;
		byte slot = this.slot;
		ShortValueList values = new ShortValueList(10, 0);
		values.add(this.seedPicker.itemId);
		values.add(this.seedPicker.stackCount);
		short[] shorts = values.toArray(values.size);
		PacketCodec codec = PacketCodecs.DEFAULT;
		byte[] bytes = new byte[shorts.length * 2];
		ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shorts);
		client.sendPacketBytes(slot, bytes);
		this.dismiss();
	}

	public final void clearSeed() {
		// Sends a single zero byte for this slot, then dismisses the dialog.
		GameGlobals.versionInfo.sendPacket(this.slot, (byte)0);
		this.dismiss();
	}

	/**
	 * An id below 1 hides the amount widgets and returns. Otherwise the counts come from the seed
	 * picker's stack: for example, unitValue 40 with a stack of 3 shows 40 and a total of 120. The
	 * product is an int and wraps on overflow.
	 */
	public final void updateAmount(int unitValue, short itemId) {
		if (itemId < 1) {
			this.amountPicker.setVisible(false);
			this.summaryLabel.setVisible(false);
			this.countLabel.setVisible(false);
			this.valueLabel.setVisible(false);
			return;
		}
		Item item = EntryRegistry2.INSTANCE.getOrCreate(itemId);
		this.amountPicker.setItem((byte)0, itemId, this.seedPicker.stackCount);
		this.summaryLabel.setText(item.getDescription((byte) - 1));
		int totalValue = unitValue * this.seedPicker.stackCount;
		this.countLabel.setText(Text.format(1926, NumberFormat.getInstance().format((long)unitValue)));
		this.valueLabel.setText(Text.format(1925, NumberFormat.getInstance().format((long)totalValue)));
		this.amountPicker.setVisible(true);
		this.summaryLabel.setVisible(true);
		this.countLabel.setVisible(true);
		this.valueLabel.setVisible(true);
	}

	/**
	 * Does nothing unless the seed picker has focus. Entries come from the client's spellSlots[1]
	 * registry and are deduplicated by definition key. Each menu button is labeled with the owned
	 * count and the name, and runs an ApplyTask for its entry.
	 */
	public final void showSeedChoices() {
		if (!this.seedPicker.hasFocus()) {
			return;
		}
		ScrollableTransformer menu = new ScrollableTransformer();
		GameClient client = GameGlobals.versionInfo;
		ValueKind kind = ValueKind.DEFAULT;
		ConnectionRegistry slots = client.spellSlots[1];
		ArrayList choices = new ArrayList();
		SparseShortSet seen = new SparseShortSet();
		Descriptor2[] entries = slots.entries();
		int length = entries.length;
		for (int i = 0; i < length; i++) {
			Descriptor2 entry = entries[i];
			// only seed items, one entry per kind
			if (!seen.contains(entry.definition.key) && entry.item.id >= 5485 && entry.item.id <= 5491) {
				choices.add(entry);
				seen.add(entry.definition.key);
			}
		}
		// The raw list is sorted by natural order, so Descriptor2 must be Comparable or sort
		// throws ClassCastException.
		Collections.sort(choices);
		for (Descriptor2 choice : (ArrayList<Descriptor2>) choices) {
			MenuButtonActor option = new MenuButtonActor(slots.countOf(choice.definition.key) + "x " + choice.getName(),
			                                      SpriteCache.INSTANCE.resolveSprite(choice.item, false), 3, 3, 24, 24,
			                                      new ApplyTask(this, choice), true);
			menu.items.add(option);
		}
		Button anchor = this.plantButton;
		// An empty result still opens, showing one placeholder item with no action.
		if (menu.items.size() < 1) {
			menu.addItem(Text.get(6007), null);
		}
		// Opens the menu, passing the plant button and the seed picker as its reference widgets.
		MenuScreen3.openMenuBelow(menu, anchor, this.seedPicker);
	}

	/**
	 * First argument of every packet this dialog sends.
	 */
	public final byte slot;

	public final Button closeButton;

	public final Button plantButton;

	public final ItemSlot5 seedPicker;

	public final ItemSlot5 amountPicker;

	public final TextLabel summaryLabel;

	public final TextLabel countLabel;

	public final TextLabel valueLabel;

	/** ContinueHandler's focus target once an amount is stored: the code doesn't give it, so the dialog itself. */
	public final SeedPlantDialog view = this;
}
