package app.ui;

public abstract class StringUtil {

	/**
	 * A null argument appears as the text "null" in the result.
	 */
	public static String concat(final String s1, final String s2) {
		return s1 + s2;
	}
}
