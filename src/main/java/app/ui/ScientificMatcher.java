/*
 * Matches an exponent section: the exponent symbol, skipped characters, an optional sign from the
 * standard minus/plus sets or the locale's alternative symbols, more skipped characters, then
 * digits handed to ExponentParser. Flag 8 on the parse state records that an exponent was
 * consumed, so later calls refuse. canApplyTo, canUse and onSelected only forward to match,
 * matchesExponent and a no-op reset.
 */
package app.ui;

/** Parser for the localised scientific-notation exponent section of a number. */
public final class ScientificMatcher implements CurrencyMatcher {
  public final String exponentSymbol;
  public final ExponentParser exponentParser;
  public final IgnorableCharsMatcher digitsMatcher;
  public final String negativeSymbolAlt;
  public final String positiveSymbolAlt;

  public ScientificMatcher(Names s, BlendKey f) {
    this.exponentSymbol = s.getExponentSymbol();
    this.exponentParser = ExponentParser.create(s, f);
    this.digitsMatcher = IgnorableCharsMatcher.forOptions(32768);
    String a = s.getNegativeSymbolAlt();
    // An alternative sign already covered by the standard set is dropped to null, so only distinct
    // locale symbols get their own branch.
    if (minusSign().contains(a)) {
      a = null;
    }
    this.negativeSymbolAlt = a;
    String a2 = s.getPositiveSymbolAlt();
    if (plusSign().contains(a2)) {
      a2 = null;
    }
    this.positiveSymbolAlt = a2;
  }

  public static UnicodeSetBuilder minusSign() {
    return CharClasses.fromSpec(com.ibm.icu.impl.StaticUnicodeSets.Key.MINUS_SIGN);
  }

  public static UnicodeSetBuilder plusSign() {
    return CharClasses.fromSpec(com.ibm.icu.impl.StaticUnicodeSets.Key.PLUS_SIGN);
  }

  @Override
  public boolean match(TextWindow k, CopyableState g) {
    // No match without extras on the state, or once flag 8 shows an exponent was already parsed.
    if (!g.hasExtras()) {
      return false;
    } else if ((g.flags & 8) != 0) {
      return false;
    } else {
      int i0 = k.start;
      int s1 = k.commonPrefixLength(this.exponentSymbol, k.ignoreCase);
      int sign = 1;
      // Whenever the window ends before any digits, the start is rewound to where the symbol began
      // and true is returned; for example with symbol "E" and remaining text "E-", the minus is
      // consumed, nothing is left, so the window returns to "E" and the call reports true.
      if (s1 == this.exponentSymbol.length()) {
        if (k.end - k.start == s1) {
          return true;
        } else {
          k.advance(s1);
          this.digitsMatcher.match(k, null);
          if (k.end - k.start == 0) {
            k.setStart(i0);
            return true;
          } else {
            if (k.acceptsCurrent(minusSign())) {
              int i2 = k.start;
              sign = -1;
              k.start = Character.charCount(k.currentCodePoint()) + i2;
            } else if (k.acceptsCurrent(plusSign())) {
              int i2 = k.start;
              sign = 1;
              k.start = Character.charCount(k.currentCodePoint()) + i2;
            } else if (k.startsWith(this.negativeSymbolAlt)) {
              int length = k.commonPrefixLength(this.negativeSymbolAlt, k.ignoreCase);
              // A partly matched alternative sign rewinds to the symbol start and returns true.
              if (length != this.negativeSymbolAlt.length()) {
                k.setStart(i0);
                return true;
              }
              sign = -1;
              k.advance(length);
            } else if (k.startsWith(this.positiveSymbolAlt)) {
              int i3 = k.commonPrefixLength(this.positiveSymbolAlt, k.ignoreCase);
              if (i3 != this.positiveSymbolAlt.length()) {
                k.setStart(i0);
                return true;
              }
              k.advance(i3);
            }
            if (k.end - k.start == 0) {
              k.setStart(i0);
              return true;
            } else {
              this.digitsMatcher.match(k, null);
              if (k.end - k.start == 0) {
                k.setStart(i0);
                return true;
              } else {
                // Without an existing quantity, a temporary one is installed only for the parse
                // and removed afterwards.
                boolean createdResult = g.extras == null;
                if (createdResult) {
                  g.extras = new com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD();
                }
                int i4 = k.start;
                boolean res =
                    this.exponentParser.parse(k, g, sign);
                if (createdResult) {
                  g.extras = null;
                }
                // If the parser consumed characters flag 8 is set, otherwise the window goes back
                // to the symbol start; either way the parser's result is returned.
                if (k.start != i4) {
                  g.flags |= 8;
                } else {
                  k.setStart(i0);
                }
                return res;
              }
            }
          }
        }
      } else if (s1 == k.end - k.start) {
        // Reached when the whole window is a prefix of the exponent symbol; a mismatch inside the
        // window falls to false.
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public boolean matchesExponent(TextWindow k) {
    return k.startsWith(this.exponentSymbol);
  }

  @Override
  public void reset(CopyableState g) {
    // no state
  }

  @Override
  public boolean canUse(TextWindow k) {
    return matchesExponent(k);
  }

  @Override
  public boolean canApplyTo(TextWindow k, CopyableState g) {
    return match(k, g);
  }

  @Override
  public void onSelected(CopyableState g) {
    reset(g);
  }

  @Override
  public String toString() {
    return "<ScientificMatcher " + this.exponentSymbol + ">";
  }
}
