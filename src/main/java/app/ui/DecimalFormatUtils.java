/*
 * Static helpers for number patterns. isZeroWithin tests whether a decimal is small enough to
 * count as zero at a given number of places. insertQuoted splices literal text into a pattern
 * builder and escapes any quotes in it. formatNumber rebuilds a pattern from a CharSource and
 * turns each minus placeholder into the chosen sign prefix.
 */
package app.ui;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.PatternStringUtils.PatternSignType;
import java.math.BigDecimal;

public abstract class DecimalFormatUtils {
  /**
   * Doubles the value, then multiplies by 10 up to value+1 times while it stays at or below 1;
   * true if it never passed 1. Example: value 2, dec 0.004 gives 0.008, 0.08, 0.8, so the loop
   * ends at i 3 and returns true; dec 0.006 reaches 1.2 at i 2 and returns false.
   */
  public static boolean isZeroWithin(int value, BigDecimal dec) {
    double v;

    if ((v = dec.doubleValue()) == 0.0) return true;
    if (value < 0) return false;
    double d = v * 2.0;

    int i;
    for (i = 0; i <= value && d <= 1.0; i++, d *= 10.0) {}
    return i > value;
  }

  /**
   * Null or empty text is inserted as a single space. Returns the number of characters added, e.g.
   * "it's" becomes 'it''s' and adds 7.
   */
  public static int insertQuoted(String line, StringBuilder builder, int startIndex) {
    if (line == null || line.length() == 0) line = " ";

    final int oldLength = builder.length();
    if (line.length() == 1) {
      if (line.equals("'")) builder.insert(startIndex, "''");
      else builder.insert(startIndex, line);
    } else {
      builder.insert(startIndex, '\'');
      int k = 1;
      for (int i = 0; i < line.length(); i++) {
        final char c;
        if ((c = line.charAt(i)) == '\'') {
          // a quote inside the text is doubled
          builder.insert(startIndex + k, "''");
          k += 2;
        } else {
          builder.insert(startIndex + k, c);
          k++;
        }
      }
      builder.insert(startIndex + k, '\'');
    }

    return builder.length() - oldLength;
  }

  public static void formatNumber(CharSource source, boolean negative, PatternSignType sign, boolean hasDecimal, StandardPlural rounding, boolean asPercent, StringBuilder builder) {
    final boolean plusSign = sign == PatternSignType.POS_SIGN && !source.isReady();
    final boolean signInline = source.isPaused() && (sign == PatternSignType.NEG || source.isLoaded() && (plusSign || hasDecimal));

    // Bit 512 marks an inline sign and 0x100 marks a negative value. The low byte holds the plural
    // ordinal, and the assert checks that it fits in 8 bits.
    int flags = 0;
    if (signInline) flags = 512;
    if (negative) flags |= 0x100;
    if (rounding != null) {
      assert rounding.ordinal() == (rounding.ordinal() & 0xff);
      flags |= rounding.ordinal();
    }

    // A leading '-' is added only when the sign is not inline. It passes through the same prefix
    // replacement as the placeholders in the source.
    final boolean prependMinus = negative && !signInline && (sign == PatternSignType.NEG || plusSign || hasDecimal);

    String prefix = "-";
    if (hasDecimal) {
      if (plusSign) prefix = "~+";
      else if (sign == PatternSignType.NEG) prefix = "~-";
      else prefix = "~";
    } else if (plusSign) {
      prefix = "+";
    }

    // One extra position is reserved for the prepended minus, so index n reads source position
    // n-1.
    final int length = source.getLineWidth(flags) + (prependMinus ? 1 : 0);
    builder.setLength(0);
    for (int n = 0; n < length; n++) {
      char c;
      if (prependMinus && n == 0) c = '-';
      else if (prependMinus) c = source.charAt2(flags, n - 1);
      else c = source.charAt2(flags, n);

      // every minus placeholder is replaced by the chosen sign prefix
      if (c == '-') {
        if (prefix.length() == 1) {
          c = prefix.charAt(0);
        } else {
          builder.append(prefix.charAt(0));
          c = prefix.charAt(1);
        }
      }
      // With asPercent set, every '%' is written as the per-mille sign.
      if (asPercent && c == '%') c = '\u2030';
      builder.append(c);
    }
  }
}
