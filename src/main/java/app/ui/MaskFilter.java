/*
 * Reports a character as set when its table bit lies outside both 0x48001 and CharTable.extraMask.
 */
package app.ui;

public final class MaskFilter extends FlagChecker {
  public MaskFilter(CharTable tableWrapper) {
    super(tableWrapper, 1);
  }
  
  public boolean isSet(int character) {
    return ((0x1 << CharTable.TABLE.bitIndex(character)) & (0x48001 | CharTable.extraMask)) == 0;
  }
}
