/*
 * Maps offset codes 1 to 6 to a pattern string, its sign and its field letters; the three switches
 * agree case by case, so code 4 gives "-H:mm:ss", false and "Hms".
 */
package app.ui;

public abstract class OffsetPatterns {

	public static final String getOffsetPattern(int i) {
		return offsetPattern(i);
	}

	public static int[] _values() {
		return IndexTable.copyFirst(6);
	}

	public static String offsetPattern(int i) {
		switch (i) {
			case 1 : // '\001'
				return "+H:mm";

			case 2 : // '\002'
				return "+H:mm:ss";

			case 3 : // '\003'
				return "-H:mm";

			case 4 : // '\004'
				return "-H:mm:ss";

			case 5 : // '\005'
				return "+H";

			case 6 : // '\006'
				return "-H";
		}
		// Any code outside 1 to 6 ends here, and throw null raises a NullPointerException.
		throw null;
	}

	/**
	 * True for the plus patterns, codes 1, 2 and 5.
	 */
	public static boolean isPositive(int i) {
		switch (i) {
			case 1 : // '\001'
				return true;

			case 2 : // '\002'
				return true;

			case 3 : // '\003'
				return false;

			case 4 : // '\004'
				return false;

			case 5 : // '\005'
				return true;

			case 6 : // '\006'
				return false;
		}
		throw null;
	}

	public static String formatFor(int i) {
		switch (i) {
			case 1 : // '\001'
				return "Hm";

			case 2 : // '\002'
				return "Hms";

			case 3 : // '\003'
				return "Hm";

			case 4 : // '\004'
				return "Hms";

			case 5 : // '\005'
				return "H";

			case 6 : // '\006'
				return "H";
		}
		throw null;
	}
}
