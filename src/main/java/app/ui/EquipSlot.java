package app.ui;

import com.badlogic.gdx.utils.IntMap;

/**
 * The avatar's equipment slots. The index is the slot's place in BoardState (whose DEFAULTS give
 * 12 slots, -1 for those that may stay empty) and the byte that messages and addons.pak carry.
 * Each slot holds the addon tables that addons.pak registers for it, by sub-id.
 */
public enum EquipSlot {
	HAT(true), FACIAL_HAIR(false), HAIR(false), EYES(false), BACK(true), GLOVES(true), TOP(true), BIKE(true),
	LEGGINGS(true), FOOTWEAR(true), FISHING_ROD(true), RESERVED(false);

	// Table flags read by the drawing code; 0x1000 (the top hides the footwear) is tested in place.
	public static final int FLAG_DRAWN_ON_TOP = 0x1, FLAG_HIDES_LEGS = 0x2, FLAG_TINTED = 0x8;

	public static final EquipSlot[] ALL = values(), all = ALL, VALUES = ALL, BOARD_SLOTS = ALL, bonusIterator = ALL, slots = ALL;

	/** The shared base tables of addons.pak, by their index in the file. */
	public static TileSlotTable[] tables;

	public final byte index = (byte) ordinal(), code = index;
	/** ItemRegistry2's name for index: a cosmetic's name text is 20000 + baseId * 1000 + its sub-id. */
	public final byte baseId = index;
	/**
	 * The slot's place in SlotState's four slots (SchemaReader packs their levels two bits each), -1 for
	 * the others: the four slots whose items MoveTable.findNextMove gives level variants.
	 */
	public final byte stateIndex = (byte) switch (ordinal()) { case 1 -> 0; case 2 -> 1; case 5 -> 2; case 11 -> 3; default -> -1; },
		statIndex = stateIndex;
	public static final EquipSlot[] STATE_SLOTS = {FACIAL_HAIR, HAIR, GLOVES, RESERVED};
	public final boolean resolvable;
	/** The slot's addon tables by sub-id; the other names are the same map as its callers name it. */
	public final IntMap<TileSlotTable> tablesById = new IntMap<>(), items = tablesById, itemTable = tablesById, lookup = tablesById;
	/** The same tables by sub-id in the queue WorkerTask walks; DataLoader fills both. */
	public final EventQueue events = new EventQueue();

	EquipSlot(boolean resolvable) {
		this.resolvable = resolvable;
	}

	public static EquipSlot fromId(byte id) {
		return ALL[id];
	}

	public final byte getIndex() {
		return index;
	}

	/** Whether the slot's tables get item ids of their own (see TileSlotTable.resolveId). */
	public final boolean isResolvable() {
		return resolvable;
	}

	public final TileSlotTable getTable(short id) {
		return tablesById.get(id);
	}

	public final TileSlotTable lookup(short id) {
		return tablesById.get(id);
	}

	/** ItemRegistry2's way to all of the slot's tables: getTable().getEntries(). */
	public final EquipSlot getTable() {
		return this;
	}

	public final EntryList getEntries() {
		EntryList list = new EntryList();
		for (TileSlotTable table : tablesById.values()) {
			list.entries.add(table);
		}
		return list;
	}

	/** AvatarCustomizePanel's name of getTable. */
	public final TileSlotTable getItem(short id) {
		return tablesById.get(id);
	}

	/** TextEntry's name of getTable. */
	public final TileSlotTable find(short id) {
		return tablesById.get(id);
	}

	private boolean flagged(short id, int flag) {
		TileSlotTable table = tablesById.get(id);
		return table != null && table.hasFlag(flag);
	}

	/** The item is drawn after hair and hat rather than before them. */
	public final boolean drawsOnTop(short id) {
		return flagged(id, FLAG_DRAWN_ON_TOP);
	}

	/** The leggings show under this item (a missing item hides nothing). */
	public final boolean showsLegs(short id) {
		return !flagged(id, FLAG_HIDES_LEGS);
	}

	/** The item takes the primary colour of its variant. */
	public final boolean hasColor(short id) {
		return flagged(id, FLAG_TINTED);
	}

}
