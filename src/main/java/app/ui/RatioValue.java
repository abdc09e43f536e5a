/*
 * Pairs two strings with a ratio parsed from text such as "3/4" into a BigDecimal, along with a
 * label and a note.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.MathContext;

public final class RatioValue
{
 public final String label;

 public final BigDecimal value;

 public final String note;

 public final String first, second;

 private static final boolean assertionsOff = !Options.class.desiredAssertionStatus();

 public RatioValue(final String first, final String second, final String ratioStr, final String label, final String note)
 {
  this.first = first;
  this.second = second;
  this.value = parseRatio(ratioStr);
  this.label = label;
  this.note = note;
 }

 public static BigDecimal parseRatio(String str)
 {
  final String[] parts = str.split("/");

  if (assertionsOff || parts.length <= 2)
  {
   // One part is read as a plain number and two parts are divided with DECIMAL128's 34 digits, so
   // "1/3" gives 0.333…; with more than two parts an AssertionError is thrown only when Options
   // has assertions enabled, and otherwise the first two parts are used.
   return parts.length == 1 ? new BigDecimal(parts[0]) : new BigDecimal(parts[0]).divide(new BigDecimal(parts[1]), MathContext.DECIMAL128);
  }
  else
  {
   throw new AssertionError();
  }
 }
}
