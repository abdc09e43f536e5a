/*
 * Builds a static table that maps each Config entry's index to a case number, 1 through 9 for ONE
 * through NINE.
 */
package app.ui;

/** Maps each Config entry's index to a switch case number. */
public abstract class ConfigOrdinalMap {
	public static final int[] ordinalIndex;

	static {
		// The table has one slot per element of Config.ALL, and any slot not set below stays 0.
		ordinalIndex = new int[Config.ALL.clone().length];

		// Each assignment has its own try, so a NoSuchFieldError for one absent constant leaves
		// only that slot at 0 and does not stop class initialization.
		try {
			ordinalIndex[Config.ONE.index] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.TWO.index] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.THREE.index] = 3;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.FOUR.index] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.FIVE.index] = 5;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.SIX.index] = 6;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.SEVEN.index] = 7;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.EIGHT.index] = 8;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			ordinalIndex[Config.NINE.index] = 9;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
