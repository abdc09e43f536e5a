package app.ui;

import java.text.CharacterIterator;

/**
 * A break engine, as BreakRuleMatcher implements it: whether it takes a code point, and scanning the
 * text up to a position. The code doesn't give the type; only these two members are written.
 */
public interface CodePointScanner {
    boolean accepts(int c);

    int advance(CharacterIterator text, int startPos, IntStack2 rules, boolean reverse);
}
