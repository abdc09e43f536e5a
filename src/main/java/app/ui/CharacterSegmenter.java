/*
 * Breaks a character range into single-character units and gives each one a dictionary code.
 * wrapLines walks the iterator from start, adds each character's index to positions, and adds the
 * character's code to values at the same list position.
 */
package app.ui;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;

public final class CharacterSegmenter extends DictionaryBreakEngine {
    public CharacterSegmenter(final HashMap<String, Integer> charMap) {
        super(charMap);
    }

    @Override
    public final void wrapLines(final CharacterIterator text,
                               final int start,
                               final int end,
                               final ArrayList<Integer> positions,
                               final ArrayList<Integer> values) {
        text.setIndex(start);
        char c;
        // DONE is checked before the index, so the walk stops at end (exclusive) or at the end of
        // the text, whichever comes first.
        while ((c = text.current()) != CharacterIterator.DONE && text.getIndex() < end) {
            positions.add(text.getIndex());
            final String chStr = String.valueOf(c);
            final Integer pIdx = (Integer) dictionary.get(chStr);
            // A character missing from the dictionary gets dictionary.size(). For example, with
            // three entries coded 0 to 2, an unknown character gets 3, one past every known code.
            values.add(pIdx == null ? dictionary.size() : pIdx);
            text.next();
        }
    }
}
