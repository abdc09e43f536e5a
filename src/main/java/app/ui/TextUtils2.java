/*
 * String helpers: left truncates to a character count, and abbreviate shortens text to a maximum
 * width that ends in a three-dot marker.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.regex.Pattern;

public abstract class TextUtils2 {

	// combining diacritical marks unicode block
	static {
		Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
	}

	/**
	 * Returns null for null input and an empty string for a negative count. Input already within
	 * the count comes back unchanged; anything longer is cut to its first iNumChars characters.
	 */
	public static String left(int iNumChars, String strToTruncate) {
		if (strToTruncate == null) {
			return null;
		}

		if (iNumChars < 0) {
			return "";
		}

		if (strToTruncate.length() <= iNumChars) {
			return strToTruncate;
		}

		return strToTruncate.substring(0, iNumChars);
	}

	/**
	 * Null or empty input comes back as is, since the marker is never empty. A maxWidth below 4
	 * throws, and text that already fits is returned unchanged.
	 */
	public static String abbreviate(int maxWidth, String str) {
		int offset = 0;
		String abbrevMarker = "...";

		CharSequence[] sequences = new CharSequence[]{str, abbrevMarker};

		if (Array.getLength(sequences) != 0) {
			for (int index = 0; index < 2; ++index) {
				CharSequence sequence = sequences[index];
				if (sequence == null || sequence.length() == 0) {
					return str;
				}
			}
		}

		if (maxWidth < 4) {
			throw new IllegalArgumentException(String.format("Minimum abbreviation width is %d", new Object[]{Integer.valueOf(4)}));
		}
		int strLength = str.length();
		if (strLength <= maxWidth)
			return str;
		if (offset > strLength)
			offset = strLength;
		if (strLength - offset < maxWidth - 3)
			offset = strLength - (maxWidth - 3);
		// With offset 0, this keeps maxWidth-3 characters plus the marker; for example, width 8
		// turns "Hello, world" into "Hello...".
		if (offset <= 4)
			return str.substring(0, maxWidth - 3) + abbrevMarker;
		else {
			if (maxWidth < 7)
				throw new IllegalArgumentException(String.format("Minimum abbreviation width with offset is %d", new Object[]{Integer.valueOf(7)}));
			else if (offset + maxWidth - 3 < strLength)
				return abbrevMarker + abbreviate(maxWidth - 3, str.substring(offset));
			return  abbrevMarker + str.substring(strLength - (maxWidth - 3));
		}
	}
}
