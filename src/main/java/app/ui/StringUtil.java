package app.ui;

public abstract class StringUtil {

	/**
	 * A null argument appears as the text "null" in the result.
	 */
	public static String concat(final String s1, final String s2) {
		return s1 + s2;
	}

	/** True when the text holds the part, letter case aside. */
	public static boolean containsIgnoreCase(final String text, final String part) {
		return text.toLowerCase(java.util.Locale.ROOT).contains(part.toLowerCase(java.util.Locale.ROOT));
	}
}
