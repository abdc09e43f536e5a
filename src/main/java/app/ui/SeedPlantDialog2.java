/*
 * A dialog with three seed slots, each filled from a menu of seed descriptors in the seed book on
 * GameGlobals.versionInfo. A pick is shown in its slot and also written straight into the seed
 * book's spells array at that slot's index. On confirm, the filled slots are packed into a byte
 * packet for playerId. The cancel button zeroes that array and then sends a single 0 byte, while
 * closing the dialog sends the 0 byte alone. handleEvent maps keys onto the slots and buttons, and
 * restoreFocus chooses where focus lands.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SeedPlantDialog2 extends FocusableWidget implements InputListener
{
	/**
	 * Passed as the first argument of every packet this dialog sends.
	 */
	public final byte playerId;

	/**
	 * Always three slots, matching indexes 0 to 2 of the seed book's spells array, which the
	 * constructor reads and assignSeedSlot writes.
	 */
	public final ItemSlotWidget6[] slots;
	public final ActionButton root;

	public final Button confirmButton;
	public final Button cancelButton;

	/**
	 * Never focusable, but restoreFocus uses its item id to choose between the confirm button and
	 * an empty slot.
	 */
	public final ItemSlotWidget6 primarySlot;
	public final TextLabel separator;

	public SeedPlantDialog2(byte playerId)
	{
		this.playerId = playerId;
		// Closing is wired to onCancel, which sends the 0 byte without clearing the stored
		// choices.
		this.setOnClose(this::onCancel);
		this.setStyleName("seed-plant-dialog");
		this.setTitle(Text.getString(8559));
		this.root = new ActionButton();
		Button confirm = new Button(Text.getString(8559));
		this.confirmButton = confirm;
		Button cancel = new Button(Text.getString(Keys.CANCEL_LABEL));
		this.cancelButton = cancel;
		confirm.setOnClick(this::saveSelectedPlants);
		// The cancel button goes through resetSelections, so it clears every stored choice before
		// cancelling.
		cancel.setOnClick(this::resetSelections);
		this.slots = new ItemSlotWidget6[3];
		// Stored choices are read before the slots are filled; the loop below needs the array to
		// hold at least three entries.
		short[] spells = GameGlobals.versionInfo.getSpellSlot(ValueKind.SPELL_SLOT).getSpells();

		for(int i = 0; i < this.slots.length; ++i)
		{
			this.slots[i] = new ItemSlotWidget6(this);
			ItemSlotWidget6 slot = this.slots[i];
			final int slotIndex = i;
			// slotIndex copies i because a lambda may capture only effectively final locals.
			slot.setOnClick(() ->
			{
				this.buildPlantMenu(slot, slotIndex);
			});
		}

		var primary = new ItemSlotWidget6(this);
		this.primarySlot = primary;
		primary.setPadding(12, 10);
		var separator = new TextLabel("\n\n");
		this.separator = separator;
		primary.setFocusable(false);
		separator.setFocusable(false);
		var slotsLayout = this.root.row()
				.padding(15)
				.then(this.root.column().group(this.slots))
				.padding(15);
		var layout = Layouts.vertical(
				this.root.column(),
				new Widget3[]{primary, separator},
				slotsLayout,
				15
		);
		this.root.setLayout(layout.then(this.root.row().group(this.confirmButton, this.cancelButton)).build());
		this.root.setConstraints(this.root.column().then(this.root.row().build().with(this.slots[0]).build().with(this.slots[1]).build().with(this.slots[2]).build()).then(this.root.row().build().group(primary, separator).build()).then(this.root.column().with(this.confirmButton).with(this.cancelButton)));

		for(int k = 0; k < this.slots.length; ++k)
		{
			short spell = spells[k];
			// Stored choices are restored in slot order. Because canPlantSeed counts only slots
			// already filled, each check sees just the earlier slots' seeds.
			if(spell > 0 && this.canPlantSeed(spell))
			{
				this.slots[k].setItem((byte) 0, spells[k], (short) 1);
			}
		}

		this.setContent(this.root);
	}

	/**
	 * Called by menu buttons: it shows the descriptor in the slot and records its type code in the
	 * spells array that the constructor reads back and resetSelections clears.
	 */
	public static void assignSeedSlot(ItemSlotWidget6 slot, Descriptor2 descriptor, int slotIndex)
	{
		slot.setDescriptor(descriptor);
		GameGlobals.versionInfo.getSpellSlot(ValueKind.SPELL_SLOT).spells[slotIndex] = descriptor.info.typeCode;
	}

	public final void saveSelectedPlants()
	{
		GameClient host = GameGlobals.versionInfo;
		byte playerId = this.playerId;
		// Room for 10 bytes, doubled when full; with three slots it never grows.
		byte[] array = new byte[10];
		int count = 0;
		ItemSlotWidget6[] curSeedSlots = this.slots;
		int slotCount = curSeedSlots.length;
		int slotIndex = 0;

		// The nested loops visit each slot once. The inner loop skips empty slots and breaks after
		// storing a byte, and the outer loop then steps past that slot.
		while(true)
		{
			short seedId;
			byte[] previousArray;
			while(true)
			{
				if(slotIndex >= slotCount)
				{
					// The packet holds exactly count bytes; with no filled slot, an empty array is
					// still sent and the dialog closes.
					byte[] tmp = new byte[count];
					if(count != 0)
					{
						if(count <= 0)
						{
							throw new ArrayIndexOutOfBoundsException(0);
						}

						System.arraycopy(array, 0, tmp, 0, count);
					}

					host.sendPacketBytes(playerId, tmp);
					this.close();
					return;
				}

				ItemSlotWidget6 curSlot = curSeedSlots[slotIndex];
				seedId = curSlot.itemId;
				if(seedId >= 1)
				{
					// Only the id modulo 1000 is sent, cast to a byte: 7032 becomes 32, and 1446
					// becomes 446, which wraps to -66.
					byte seedByte = (byte) (seedId % 1000);
					int newCount = count + 1;
					if(newCount > array.length)
					{
						previousArray = array;
						array = new byte[Math.max(previousArray.length << 1, newCount)];
						System.arraycopy(previousArray, 0, array, 0, previousArray.length);
					}

					array[count] = seedByte;
					count = newCount;
					break;
				}

				++slotIndex;
			}

			++slotIndex;
		}
	}

	public final void onCancel()
	{
		// A single 0 byte marks a cancel.
		GameGlobals.versionInfo.sendPacket(this.playerId, (byte) 0);
		this.close();
	}

	@Override
	public final void restoreFocus()
	{
		super.restoreFocus();
		// An itemId of 0 or below counts as empty. Focus goes to the first empty seed slot, or
		// stays where super.restoreFocus left it if all three are filled.
		if(this.primarySlot.itemId <= 0)
		{
			ItemSlotWidget6[] curSeedSlots = this.slots;
			int count = curSeedSlots.length;

			for(int i = 0; i < count; ++i)
			{
				ItemSlotWidget6 slotWidget = curSeedSlots[i];
				if(slotWidget.itemId < 1)
				{
					FocusManager2.requestFocus(slotWidget);
					return;
				}
			}

		}
		else
		{
			FocusManager2.requestFocus(this.confirmButton);
		}
	}

	@Override
	public final void onShow()
	{
		super.onShow();
		this.pack();
		this.setAlignment(Align.CENTER);
	}

	/**
	 * Tallies the seed ids held in filled slots, then asks the seed book's tryPlace whether
	 * spellId fits at one more than its tallied count.
	 */
	public final boolean canPlantSeed(short spellId)
	{
		SeedTally tracker = new SeedTally();
		ItemSlotWidget6[] slotArray = this.slots;
		int slotCount = slotArray.length;

		for(int i = 0; i < slotCount; ++i)
		{
			ItemSlotWidget6 curSeedSlot = slotArray[i];
			short seedId = curSeedSlot.itemId;
			if(seedId >= 1)
			{
				int increment = 1;
				int entryIndex;
				boolean added;
				if((entryIndex = tracker.indexOf(seedId)) < 0)
				{
					entryIndex = -entryIndex - 1;
					tracker.counts[entryIndex] += increment;
					added = false;
				}
				else
				{
					tracker.counts[entryIndex] = (short) 1;
					added = true;
				}

				short key = tracker.keys[entryIndex];
				if(added)
				{
					tracker.compact(tracker.nextIndex);
				}
			}
		}

		short countAfter = (short) (tracker.get(spellId) + 1);
		return GameGlobals.versionInfo.getSpellSlot(ValueKind.SPELL_SLOT).tryPlace((byte) -1, spellId, countAfter);
	}

	@Override
	public final boolean handleEvent(Event2 event)
	{
		// Only key presses are handled here; other events go straight to the superclass.
		if(InputUtil.isKeyEvent(event.type) && event.isPressed())
		{
			ItemSlotWidget6[] slotArray = this.slots;
			int length = slotArray.length;

			for(int i = 0; i < length; ++i)
			{
				ItemSlotWidget6 curSeedSlot = slotArray[i];
				Suit accept = Suit.accept;
				// Accept on a focused seed slot runs its click handler, which opens the seed menu,
				// and consumes the key even when no handler is set.
				if(accept != null && accept.matches(event.keyCode) && curSeedSlot.isFocused())
				{
					Runnable clickAction = curSeedSlot.onClick;
					if(clickAction != null)
					{
						clickAction.run();
					}

					return true;
				}
			}

			// Accept then goes to whichever button has focus, while back triggers cancel wherever
			// focus is.
			Suit accept = Suit.accept;
			if(accept != null && accept.matches(event.keyCode) && this.confirmButton.isFocused())
			{
				this.confirmButton.fireClick();
				return true;
			}
			else if(Suit.back != null && Suit.back.matches(event.keyCode)
					|| accept != null && accept.matches(event.keyCode) && this.cancelButton.isFocused())
			{
				this.cancelButton.fireClick();
				return true;
			}
			else if(Suit.previous != null && Suit.previous.matches(event.keyCode)
					|| Suit.previousAlt != null && Suit.previousAlt.matches(event.keyCode))
			{
				this.moveFocus(-1, true);
				// the primary slot is not selectable, so focus skips over it
				if(this.primarySlot.isFocused())
				{
					this.moveFocus(-1, true);
				}

				return true;
			}
			else if(Suit.next != null && Suit.next.matches(event.keyCode)
					|| Suit.nextAlt != null && Suit.nextAlt.matches(event.keyCode))
			{
				this.moveFocus(1, true);
				if(this.primarySlot.isFocused())
				{
					this.moveFocus(1, true);
				}

				return true;
			}
			else
			{
				return super.handleEvent(event);
			}
		}
		else
		{
			return super.handleEvent(event);
		}
	}

	public final void buildPlantMenu(ItemSlotWidget6 slot, int index)
	{
		// Does nothing unless this slot has focus.
		if(slot.isFocused())
		{
			ScrollableTransformer menu = new ScrollableTransformer();
			ConnectionRegistry seedBook = GameGlobals.versionInfo.getSpellSlot(ValueKind.SPELL_SLOT);
			ArrayList seeds = new ArrayList();
			SparseShortSet seenIds = new SparseShortSet();
			Descriptor2[] descriptors = seedBook.getDescriptors();
			int n = descriptors.length;
			for(int listIndex = 0; listIndex < n; ++listIndex)
			{
				Descriptor2 descriptor = descriptors[listIndex];
				// Each type code is listed once, from its first descriptor. Only ids 7030 to 7039,
				// 1030 to 1039 and 1446 qualify.
				if(!seenIds.contains(descriptor.info.typeCode))
				{
					short id = descriptor.info.typeCode;
					if(id >= 7030 && id <= 7039 || id >= 1030 && id <= 1039 || id == 1446)
					{
						seeds.add(descriptor);
						seenIds.add(descriptor.info.typeCode);
					}
				}
			}

			// Relies on Descriptor2 being Comparable, since the list is sorted by its natural
			// order.
			Collections.sort(seeds);
			Iterator iterator = seeds.iterator();

			while(iterator.hasNext())
			{
				Descriptor2 descriptor = (Descriptor2) iterator.next();
				// Each label joins the seed book's getName for the type code, "x " and the
				// descriptor's name; choosing it calls assignSeedSlot for this slot and index.
				MenuButtonActor button = new MenuButtonActor(seedBook.getName(descriptor.info.typeCode) + "x " + descriptor.getName(), SpriteCache.INSTANCE.resolveSprite(descriptor.spriteKey, false), 3, 3, 24, 24, () ->
				{
					assignSeedSlot(slot, descriptor, index);
				}, true);
				menu.entries.add(button);
			}

			Button nextTarget;
			// The next slot, or the confirm button after the last slot, is passed to openMenuBelow
			// along with this slot.
			if(index < 2)
			{
				nextTarget = this.slots[index + 1];
			}
			else
			{
				nextTarget = this.confirmButton;
			}

			// An empty list gets one text line instead of buttons.
			if(menu.entries.size() < 1)
			{
				menu.addText(Text.getString(6007), null);
			}

			MenuScreen3.openMenuBelow(menu, nextTarget, this.slots[index]);
		}
	}

	public final void resetSelections()
	{
		ConnectionRegistry seedSlot = GameGlobals.versionInfo.getSpellSlot(ValueKind.SPELL_SLOT);
		short[] spells = seedSlot.spells;

		// Zeroes every stored entry, not only the three shown, before sending the cancel byte.
		for(byte i = 0; i < spells.length; ++i)
		{
			spells[i] = 0;
		}

		this.onCancel();
	}
}
