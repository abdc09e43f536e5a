/*
 * Packs two booleans into one byte, with bit 7 for publicOnly and bit 6 for visible; both true
 * gives -64 (0xC0).
 */
package app.ui;

public abstract class FlagPacker {
   public static byte packFlags(boolean publicOnly, boolean visible) {
      byte flags = 0;
      if (publicOnly) {
         flags = -128;
      }

      if (visible) {
         flags |= 64;
      }

      return flags;
   }
}
