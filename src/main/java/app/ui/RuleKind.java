/*
 * Fixed table of kinds, each pairing an ordinal with a byte code and a tile kind, plus a registry
 * that finds a kind by its code.
 */
package app.ui;

public final class RuleKind {
	public static final RuleKind NONE = new RuleKind(0, 0, TileKind.FLOOR);
	public static final RuleKind FIRST = new RuleKind(1, 1, TileKind.FLOOR);
	public static final RuleKind SECOND = new RuleKind(2, 2, TileKind.SAND);
	public static final RuleKind THIRD = new RuleKind(3, 3, TileKind.ROAD);
	public static final RuleKind FOURTH = new RuleKind(4, 4, TileKind.ICE);
	public static final RuleKind FIFTH = new RuleKind(5, 5, TileKind.ICE);
	public static final RuleKind SIXTH = new RuleKind(6, 6, TileKind.LAVA);
	public static final RuleKind SEVENTH = new RuleKind(7, 7, TileKind.LAVA);
	public static final RuleKind EIGHTH = new RuleKind(8, 8, TileKind.DOOR);
	public static final RuleKind TENTH = new RuleKind(10, 12, TileKind.GRASS);
	public final byte code;
	public final TileKind category;
	public final int ordinal;
	/**
	 * registry and values are declared before the static block, so both exist when it runs. From
	 * ordinal 10 on, the code runs two higher, so codes 10 and 11 map to nothing.
	 */
	public static final IntMap registry = new IntMap();
	public static final RuleKind[] values = new RuleKind[] { NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH,
			SEVENTH, EIGHTH,
			new RuleKind(9, 9, TileKind.FLOOR), TENTH, new RuleKind(11, 13, TileKind.WATER),
			new RuleKind(12, 14, TileKind.STAIRS) };

	static {
		RuleKind[] values = RuleKind.values;
		for (int i = 0, len = values.length; i < len; i++) {
			RuleKind kind = values[i];
			registry.put(kind.code, kind);
		}
	}

	/**
	 * code is narrowed to a byte; every shown code fits and each is distinct, so no registry entry
	 * is overwritten.
	 */
	public RuleKind(int ordinal, int code, TileKind category) {
		this.ordinal = ordinal;
		this.code = (byte) code;
		this.category = category;
	}
}
