/*
 * Static helpers that walk a CharacterIterator one code point at a time, joining a lead surrogate
 * with a following trail surrogate into one value and returning a lone surrogate unchanged. When
 * there is nothing left to read, each method returns 0x7fffffff instead of the iterator's DONE
 * char.
 */
package app.ui;

import java.text.CharacterIterator;

public abstract class CodePoints2 {

  static final int MIN_SUPPLEMENTAL_CODE_POINT = 0x010000;

  // A supplementary code point leaves the iterator on its trail surrogate.
  public static int nextCodePoint(CharacterIterator text) {
    char c;
    c = text.current();
    // When the current char is a lead surrogate followed by its trail, the index moves onto the
    // trail, so the next() below steps past the whole current code point.
    if (c >= Character.MIN_HIGH_SURROGATE && c <= Character.MAX_HIGH_SURROGATE) {
      c = text.next();
      if (!Character.isLowSurrogate(c))
        text.previous();
    }
    int cp = text.next();
    if (cp >= Character.MIN_SURROGATE) {
      cp = completeSurrogate(cp, text);
    }
    // The sentinel is also above 0x10000, so it is excluded. For a pair, stepping back leaves the
    // index on the pair's first char: starting on 'a' before a pair, the pair's value is returned
    // with the index on its lead.
    if (cp >= MIN_SUPPLEMENTAL_CODE_POINT && cp != 0x7fffffff)
    {
      text.previous();
    }
    return cp;
  }

  /**
   * DONE read at the end index becomes the sentinel. A lead surrogate is joined with a following
   * trail; otherwise the lookahead is undone and the unit is returned as is.
   */
  public static int completeSurrogate(int c, CharacterIterator text) {
    if (c == 0xFFFF && text.getIndex() >= text.getEndIndex()) {
      return 0x7fffffff;
    }
    if (c <= Character.MAX_HIGH_SURROGATE) {
      char n = text.next();
      if (Surrogates.isLowSurrogate(n)) {
        c = Character.toCodePoint((char) c, n);
      } else {
        text.previous();
      }
    }
    return c;
  }

  /**
   * Moves back one unit, or two when a trail surrogate is preceded by its lead, so the index ends
   * on the first char of the returned code point.
   */
  public static int previousCodePoint(CharacterIterator text) {
    if (text.getIndex() <= text.getBeginIndex())
      return 0x7fffffff;
    int c = text.previous();
    if (Surrogates.isLowSurrogate(c) && text.getIndex() > text.getBeginIndex()) {
      char n = text.previous();

      if (Surrogates.isHighSurrogate(n)) {
        c = Character.toCodePoint(n, (char) c);
      } else {
        text.next();
      }
    }
    return c;
  }

  /**
   * Leaves the index where it was, because the next()/previous() pair only looks ahead to join a
   * lead with its trail.
   */
  public static int currentCodePoint(CharacterIterator text)
  {
    int c = text.current();
    if(c < Character.MIN_SURROGATE)
      return c;
    else if(Surrogates.isHighSurrogate(c))
    {
      char n = text.next();
      text.previous();
      if(Surrogates.isLowSurrogate(n))
        c = Character.toCodePoint((char) c, n);
    }
    else if(c == 0xffff && text.getIndex() >= text.getEndIndex())
      return 0x7fffffff;
    return c;
  }
}
