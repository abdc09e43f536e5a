package app.ui;

import java.util.Comparator;

public abstract class NumericChunkComparator implements Comparator {

	public static boolean isDigit(char ch) {
		return (ch >= '0') && (ch <= '9');
	}

	// Get a chunk of the string, starting at pos. If the first character is a
	// digit, this will be a number. Otherwise, it will be a non-number.
	public static String nextChunk(int numberOfChunks, int chunkStart, final String previousChunk) {
		// chunkStart must be a valid index below numberOfChunks, which acts as the string length;
		// each chunk has at least one character.
		final char ch = previousChunk.charAt((chunkStart));

		StringBuilder chars = new StringBuilder();

		// Append the first character
		chars.append(ch);

		chunkStart++;

		if (isDigit(ch)) {
			char current;
			// Consecutive digits are gathered, for example "12ab" from 0 gives "12".
			while ((chunkStart < numberOfChunks) && (isDigit(current = previousChunk.charAt((chunkStart))))) {
				chars.append(current);
				chunkStart++;
			}
		} else {
			char current;
			while ((chunkStart < numberOfChunks) && (!isDigit(current = previousChunk.charAt((chunkStart))))) {
				chars.append(current);
				chunkStart++;
			}
		}

		return chars.toString();
	}

}
