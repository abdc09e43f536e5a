package app.ui;

public final class ItemSlot {
	public static final ItemSlot NONE;
	public static final ItemSlot HIGH_CUT;
	public static final ItemSlot FULL_RANGE;
	public static final IntMap LOOKUP;
	public static final ItemSlot[] valuesCopy;

	public static final ItemSlot[] VALUES;
	public final byte index;
	public final float cutoffHz;
	public final byte slot;

	static {
		// Negative cutoff and slot -1 mark the empty entry.
		NONE = new ItemSlot(0, -1.0f, (byte) -1);
		ItemSlot itemSlot = new ItemSlot(1, 0.0f, (byte) 23);
		ItemSlot itemSlot2 = new ItemSlot(2, 450.0f, (byte) 32);
		ItemSlot itemSlot3 = new ItemSlot(3, 550.0f, (byte) 28);
		ItemSlot itemSlot4 = new ItemSlot(
				4,
				650.0f,
				(byte) 33);
		ItemSlot itemSlot5 = new ItemSlot(
				5,
				Float.MAX_VALUE,
				(byte) 30);
		FULL_RANGE = new ItemSlot(6, Float.MAX_VALUE, (byte) 37);
		VALUES = new ItemSlot[] { NONE, itemSlot, itemSlot2, itemSlot3, itemSlot4,
				(HIGH_CUT = itemSlot5), FULL_RANGE };
		LOOKUP = new IntMap();
		// Keys are the index bytes 0 to 6, so every entry is distinct and none overwrites another.
		for (final ItemSlot itemSlot6 : VALUES.clone()) {
			LOOKUP.put(itemSlot6.index, itemSlot6);
		}
		// A separate copy, so callers that change it leave VALUES and LOOKUP as they are.
		valuesCopy = VALUES.clone();
	}

	/**
	 * ItemInstance's names (resolveRarity): the grade of an unrated item, of a tier 1 item and of
	 * a higher tier, and the grades by power in rising order, each from its minPower. The tier
	 * grades are those whose text takes the tier (HIGH_CUT the caller's, FULL_RANGE always 1).
	 */
	public static final ItemSlot DEFAULT = NONE, TIER_ONE = FULL_RANGE, TIERED = HIGH_CUT;
	public static final ItemSlot[] LEVELS = {VALUES[1], VALUES[2], VALUES[3], VALUES[4]};
	public final float minPower;

	public ItemSlot(final int n, final float n2, final byte slot) {
		this.index = (byte) n;
		this.cutoffHz = n2;
		this.minPower = n2;
		this.slot = slot;
	}

	public String displayName(final int n) {
		if (this == ItemSlot.FULL_RANGE) {
			// Text id is 0x1694 plus index, so FULL_RANGE reads id 0x169A and is always formatted
			// with 1.
			return Text.format(0x1694 + this.index, Integer.toString(1));
		}
		if (this == ItemSlot.HIGH_CUT) {
			// Only HIGH_CUT puts the caller's n into its text; all other entries ignore n.
			return Text.format(0x1694 + this.index, Integer.toString(n));
		}
		return Text.get(0x1694 + this.index);
	}

	public byte getSlot() {
		return this.slot;
	}

	/** BattleScreen2's names: the icon region is the slot byte, the tooltip is displayName (a guess by shape). */
	public byte iconIndex() {
		return this.slot;
	}

	/** BattleGui's portrait frame for the grade and number; stand-in: the DS data this reads isn't in the program, so none. */
	public Entry2 createImage(final short n) {
		return null;
	}

	public String describe(final int n) {
		return displayName(n);
	}
}
