/*
 * A static table indexed by Category6 position that holds case numbers 1 to 5: slot 3 gets 1,
 * slots 0, 1 and 2 get 2, 3 and 4, and slot 4 gets 5. Any later slot stays 0. The table is sized
 * from Category6.VALUES, so fewer than five values would make the initializer fail.
 */
package app.ui;

public abstract class SwitchMap2 {
	public static final int[] ordinalMap;
	static {
		final int[] table = ordinalMap = new int[Category6.VALUES.length];
		// a constant missing at runtime leaves its slot at 0
		try {
			final Category6 constant = Category6.LEVEL_FOUR;
			table[3] = 1;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final Category6 constant = Category6.LEVEL_FOUR;
			table[0] = 2;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final Category6 constant = Category6.LEVEL_FOUR;
			table[1] = 3;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final Category6 constant = Category6.LEVEL_FOUR;
			table[2] = 4;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			final Category6 constant = Category6.LEVEL_FOUR;
			table[4] = 5;
		}
		catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
