/*
 * Flag matcher fixed to byte 32, the ASCII space, with flags given by the caller.
 */
package app.ui;

public final class SpacePadding extends FlagMatcherBase {
   public SpacePadding(byte flags) {
      super((byte)32, flags);
   }
}
