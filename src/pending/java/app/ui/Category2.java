package app.ui;

public final class Category2 {
	public static final Category2 NORMAL;
	public static final Category2 ADDITIVE;
	public static final Category2 INVERTED;
	public static final Category2[] VALUES;

	public final int index;
	public final ItemKind2 mode;
	public final boolean premultiplied;

	static {
		// Only ADDITIVE is premultiplied; the third value is reachable only through VALUES.
		NORMAL = new Category2(0, ItemKind2.PLAIN, false);
		ADDITIVE = new Category2(1, ItemKind2.SHARED, true);
		Category2 multiply = new Category2(2, ItemKind2.SHARED, false);
		INVERTED = new Category2(3, ItemKind2.SPECIAL, false);
		VALUES = new Category2[]{NORMAL, ADDITIVE, multiply, INVERTED};
	}

	public static Category2[] values() {
		// Returns a copy so callers cannot change the shared array.
		return VALUES.clone();
	}

	public Category2(int index, ItemKind2 mode, boolean premultiplied) {
		this.index = index;
		this.mode = mode;
		this.premultiplied = premultiplied;
	}

	public final int getIndex() {
		return this.index;
	}

	public final ItemKind2 getMode() {
		return this.mode;
	}

	public final boolean isPremultiplied() {
		return this.premultiplied;
	}

	public final int getGlFormat() {
		// ADDITIVE is checked before its mode, so it does not share the SHARED mode's code.
		if (this == ADDITIVE) {
			return 7999;
		}
		else {
			switch (ItemKindSwitch.TABLE[this.mode.index]) {
				case 2:
					return 8002;
				case 3:
					return 8003;
				default:
					return 8001;
			}
		}
	}
}
