package app.ui;

import com.ibm.icu.text.BreakIterator;
import com.ibm.icu.util.ULocale;
import java.text.CharacterIterator;

// claimed by text
/**
 * The code doesn't give this class: the boundary iterator DictionaryLineBreaker walks, made by
 * kind (0 character, 1 word, 2 line, 3 sentence, else title) for a locale; icu4j's BreakIterator
 * finds the boundaries.
 */
public final class WordIterator {
    public static boolean debugMode;
    public final BreakIterator breaks;

    public WordIterator(BreakIterator breaks) {
        this.breaks = breaks;
    }

    public static WordIterator create(int kind, LocaleHolder locale) {
        ULocale where = new ULocale(locale.localeId);
        switch (kind) {
            case 0: return new WordIterator(BreakIterator.getCharacterInstance(where));
            case 1: return new WordIterator(BreakIterator.getWordInstance(where));
            case 2: return new WordIterator(BreakIterator.getLineInstance(where));
            case 3: return new WordIterator(BreakIterator.getSentenceInstance(where));
            default: return new WordIterator(BreakIterator.getTitleInstance(where));
        }
    }

    public void setText(CharacterIterator text) {
        breaks.setText(text);
    }

    /** The first boundary after offset, or -1 when there is none. */
    public int following(int offset) {
        return breaks.following(offset);
    }

    /** The next boundary, or -1 at the end. */
    public int next() {
        return breaks.next();
    }
}
