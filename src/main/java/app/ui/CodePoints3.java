/*
 * Turns text into Unicode code points. codePointOf returns the single code point that a one- or
 * two-char string holds, or Integer.MAX_VALUE otherwise. toCodePoints folds each surrogate pair
 * into one int.
 */
package app.ui;

public abstract class CodePoints3
{
  public static int codePointOf (String value)
  {
    int length = value.length();
    // The length must fit the code point: "A" gives 65, while "ab" (length 2 but a code point
    // below 65536) or an empty string gives Integer.MAX_VALUE.
    return length < 1 || length > 2 ? Integer.MAX_VALUE : Character.codePointAt(value, 0) < 65536 == (length == 1) ? Character.codePointAt(value, 0) : Integer.MAX_VALUE;
  }

  public static int[] toCodePoints (CharSequence seq)
  {
    int[] codePoints = new int[seq.length()];
    int index = 0;
    for (int i = 0; i < seq.length(); i++)
    {
      char c = seq.charAt(i);
      if (c >= 0xDC00 && c <= 0xDFFF && i != 0 && (char)codePoints[index - 1] >= 0xD800 && (char)codePoints[index - 1] <= 0xDBFF)
      {
        codePoints[index - 1] = Character.toCodePoint((char)codePoints[index - 1], c);
      }
      else
      {
        codePoints[index++] = c;
      }
    }
    // Each merged pair leaves one unused slot, so three chars holding one pair give an array of 2
    // copied from the first 2 slots.
    if (index == codePoints.length) return codePoints;
    int[] newCodePoints = new int[index];
    System.arraycopy(codePoints, 0, newCodePoints, 0, index);
    return newCodePoints;
  }
}
