/*
 * Fixed set of four blend categories, each pairing an index with a BlendFactor and a premultiplied
 * flag. getGlFormat turns a category into an integer code. values returns a copy of VALUES, so
 * changing the returned array does not change VALUES.
 */
package app.ui;

public final class Category2 {
	public static final Category2 NORMAL;
	public static final Category2 ADDITIVE;
	public static final Category2 MULTIPLY;
	public static final Category2 INVERTED;
	public static final Category2[] VALUES;

	public final int index;
	public final BlendFactor mode;
	public final boolean premultiplied;

	static {
		// Only ADDITIVE is premultiplied.
		NORMAL = new Category2(0, BlendFactor.POKEMON, false);
		ADDITIVE = new Category2(1, BlendFactor.ITEM, true);
		MULTIPLY = new Category2(2, BlendFactor.ITEM, false);
		INVERTED = new Category2(3, BlendFactor.OWN_LISTINGS, false);
		VALUES = new Category2[]{NORMAL, ADDITIVE, MULTIPLY, INVERTED};
	}

	public static Category2[] values() {
		return VALUES.clone();
	}

	public Category2(int index, BlendFactor mode, boolean premultiplied) {
		this.index = index;
		this.mode = mode;
		this.premultiplied = premultiplied;
	}

	public final int getIndex() {
		return this.index;
	}

	public final BlendFactor getMode() {
		return this.mode;
	}

	public final boolean isPremultiplied() {
		return this.premultiplied;
	}

	public final int getGlFormat() {
		// ADDITIVE is checked before its mode, so it does not share the ITEM mode's code.
		if (this == ADDITIVE) {
			return 7999;
		}
		else {
			// Mode codes 1 and 2 get their own values, and every other code falls back to 8001.
			switch (this.mode.code) {
				case 1:
					return 8002;
				case 2:
					return 8003;
				default:
					return 8001;
			}
		}
	}
}
