package app.ui;

import java.util.HashMap;
import java.util.function.Function;

public final class ItemTable {
	public final HashMap<Category4, StatusHolder> entries;
	public short primaryId;
	public short secondaryId;
	public byte primaryLevel;
	public byte primaryAmount;
	public byte secondaryLevel;
	public byte secondaryAmount;
	public int primaryTicks;
	public int secondaryTicks;
	public boolean primaryStacked;
	public boolean secondaryStacked;
	public byte firstOption;
	public byte secondOption;
	public byte thirdOption;
	/** SkillEffect3 sets it to 127 and back to 0 (event -543); nothing in the code ties it to a field the packets fill. */
	public byte primaryLock;
	public byte bonusD;
	public byte bonusE;
	public byte bonusF;
	public byte bonusG;
	public byte bonusH;
	public boolean flagged;
	public boolean isActive;

	public ItemTable() {
		entries = new HashMap<>();
		firstOption = 0;
		secondOption = 0;
		thirdOption = 0;
		bonusD = 0;
		bonusE = 0;
		bonusF = 0;
		bonusG = 0;
		bonusH = 0;
	}

	public final byte getLevel(Category4 c) {
		// A category with no entry reads as level 0.
		return !entries.containsKey(c) ? 0 : entries.get(c).status;
	}

	public final void setLevel(Category4 c, byte level) {
		// Through setLevel, a stored entry always holds a level of at least 1, and levels below 1
		// delete it.
		if (level < 1) {
			entries.remove(c);
		} else {
			// The holder is created on the first positive level and is reused afterwards.
			entries.computeIfAbsent(c, (Function<Category4, StatusHolder>) StatusHolder::new).status = level;
		}
	}

	/** The tile editor's tiles in category order (AddItemTask, RemoveEntityTask); the code doesn't give these members. */
	public final java.util.ArrayList<TileSlotTable> slots = new java.util.ArrayList<>();

	public final boolean contains(EquipSlot c) {
		return indexOf(c) < slots.size() && slots.get(indexOf(c)).category == c;
	}

	public final void remove(EquipSlot c) {
		slots.removeIf(t -> t.category == c);
	}

	/** Where a tile of this category stands, or belongs, in category order. */
	public final int indexOf(EquipSlot c) {
		int i = 0;
		while (i < slots.size() && slots.get(i).category.ordinal() < c.ordinal()) {
			i++;
		}
		return i;
	}

	public final void insertAt(int index, TileSlotTable t) {
		slots.add(index, t);
	}
}
