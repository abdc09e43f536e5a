package app.ui;

import com.ibm.icu.text.BreakIterator;
import com.ibm.icu.util.ULocale;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * Finds the boundaries in a text: between characters, words, line-break opportunities or
 * sentences. A boundary is a char index, -1 when there is none left.
 */
public abstract class TextBoundary implements Cloneable {

    /**
     * The boundaries of a kind, 0 characters, 1 words, 2 lines, 3 sentences, by the locale's
     * rules. The rules and dictionaries are ICU's own (icu4j), which the renamed
     * copy here has only in pieces.
     */
    public static TextBoundary getInstance(int kind, LocaleHolder locale) {
        ULocale uLocale = new ULocale(locale.localeId);
        switch (kind) {
            case 0:
                return new IcuBoundary(BreakIterator.getCharacterInstance(uLocale));
            case 1:
                return new IcuBoundary(BreakIterator.getWordInstance(uLocale));
            case 2:
                return new IcuBoundary(BreakIterator.getLineInstance(uLocale));
            case 3:
                return new IcuBoundary(BreakIterator.getSentenceInstance(uLocale));
            default:
                throw new IllegalArgumentException("Invalid break iterator kind: " + kind);
        }
    }

    public abstract int first();

    public abstract int last();

    public abstract int next();

    public abstract int previous();

    /** The first boundary after the offset. */
    public abstract int following(int offset);

    public abstract CharacterIterator getText();

    public abstract void setText(CharacterIterator text);

    public void setText(String text) {
        setText(new StringCharacterIterator(text));
    }

    public TextBoundary duplicate() {
        return (TextBoundary) clone();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The boundaries as ICU's break iterator finds them. */
    private static final class IcuBoundary extends TextBoundary {
        private BreakIterator iterator;

        IcuBoundary(BreakIterator iterator) {
            this.iterator = iterator;
        }

        @Override
        public int first() {
            return iterator.first();
        }

        @Override
        public int last() {
            return iterator.last();
        }

        @Override
        public int next() {
            return iterator.next();
        }

        @Override
        public int previous() {
            return iterator.previous();
        }

        @Override
        public int following(int offset) {
            return iterator.following(offset);
        }

        @Override
        public CharacterIterator getText() {
            return iterator.getText();
        }

        @Override
        public void setText(CharacterIterator text) {
            iterator.setText(text);
        }

        @Override
        public Object clone() {
            IcuBoundary copy = (IcuBoundary) super.clone();
            copy.iterator = iterator.clone();
            return copy;
        }
    }
}
