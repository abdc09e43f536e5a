/*
 * Reads a length-prefixed run of chars from packed data and returns the char at a position,
 * remapped and tagged.
 */
package app.ui;

public final class CharAtIndex
  extends CharLookup
{
  public CharAtIndex(PackedCharData str, int idx)
  {
    // The char at idx holds the run's length, and its chars start right after it.
    this.length = str.data.charAt(idx);
    this.offset = (idx + 1);
  }
  
  public final int matchAt(PackedCharData str, int idx)
  {
    if ((idx < 0) || (this.length <= idx)) {
      return -1;
    }
    int c = str.data.charAt(this.offset + idx);
    if (c >= str.threshold) {
      c = c - str.threshold + str.base;
    }
    return 0x60000000 | c;
  }
}
