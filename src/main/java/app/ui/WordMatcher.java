package app.ui;

import java.text.CharacterIterator;

/**
 * A dictionary matcher (GraphemeBreakIterator, DictionaryBreakIterator) under the name its
 * subclasses extend; callers (DictionaryLoader, CursorScanner) take it as a TextBreaker, whose
 * findBreak is nextBoundary. The code doesn't give this class; plainest form from those callers.
 */
public abstract class WordMatcher extends TextBreaker {

    /** Matches from the iterator's position: fills lengths (and values) of up to limit matches,
     *  countOut[0] gets their number; returns the code points read. */
    public abstract int nextBoundary(CharacterIterator text, int maxLength, int[] lengths, int[] countOut, int limit, int[] values);

    @Override
    public final int findBreak(CharacterIterator iter, int gap, int[] breakPt, int[] lengths, int limit, int[] glyphCodes) {
        return nextBoundary(iter, gap, breakPt, lengths, limit, glyphCodes);
    }
}
