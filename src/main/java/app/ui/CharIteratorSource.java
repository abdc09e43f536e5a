package app.ui;

import java.text.CharacterIterator;

/**
 * The code points of a CharacterIterator from its position, which moves past each one read
 * (GraphemeBreakIterator). The code doesn't give this class: its plainest form.
 */
public final class CharIteratorSource implements CodePointSource {
    public final CharacterIterator text;

    public CharIteratorSource(CharacterIterator text) {
        this.text = text;
    }

    @Override
    public int next() {
        char c = this.text.current();
        if (c == CharacterIterator.DONE) {
            return -1;
        }
        char low = this.text.next();
        if (Character.isHighSurrogate(c) && Character.isLowSurrogate(low)) {
            this.text.next();
            return Character.toCodePoint(c, low);
        }
        return c;
    }
}
