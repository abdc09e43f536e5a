/*
 * Abstract break finder over a character iterator; it takes caller arrays for break points,
 * lengths and glyph codes and returns an int.
 */
package app.ui;

import java.text.CharacterIterator;

public abstract class TextBreaker {
	
	public abstract int findBreak(final CharacterIterator iter, final int gap, final int[] breakPt, final int[] lengths, final int limit, final int[] glyphCodes);
	
}
