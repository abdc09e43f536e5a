package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Line breaking of TextWrapper through ICU's break iterators (icu4j). */
class TextWrapperTest {

    @Test
    void linesBreakAtTheLastBoundaryWithinTheWidth() {
        assertEquals("The quick\nbrown fox\njumps over\nthe lazy\ndog.",
                TextWrapper.wrapText(2, "The quick brown fox jumps over the lazy dog.", 12, null, true));
    }

    @Test
    void punctuationAfterTheBreakStaysOnTheLine() {
        // the word boundary before "." lies at the width, yet the full stop is kept on the line
        assertEquals("the lazy dog.\n", TextWrapper.wrapText(1, "the lazy dog.", 12, null, true));
    }

    @Test
    void colorMarkupIsPutBackAroundTheSameWordsAfterWrapping() {
        assertEquals("Hello [#ff0000]red[#]\nworld, a\nlonger line\nhere.",
                TextWrapper.wrapText(2, "Hello [#ff0000]red[#] world, a longer line here.", 12, null, true));
    }

    @Test
    void singleNewlinesJoinUnlessASentenceEnds() {
        assertEquals("one two.\nthree\n\nfour", TextWrapper.collapseNewlines("one\ntwo.\nthree\n\n\nfour"));
    }

    @Test
    void widthBelowOneIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> TextWrapper.wrapText(0, "text", 0, null, false));
    }
}
