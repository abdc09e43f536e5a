/*
 * Base for line-wrapping engines whose two map fields hold one map object, so a change through
 * either is seen by both; wrapLines over a start-to-end character range is left to subclasses.
 */
package app.ui;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class DictionaryBreakEngine {
	public final Map styles;
	/** The subclasses' name for the same map (word -> id). */
	public final Map dictionary;
	public DictionaryBreakEngine(final HashMap styles) {
		this.styles = styles;
		this.dictionary = styles;
	}
	
	public abstract void wrapLines(final CharacterIterator text, final int start, final int end, final ArrayList<Integer> lines, final ArrayList<Integer> widths);
}
