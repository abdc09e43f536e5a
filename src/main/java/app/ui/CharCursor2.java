/*
 * Maps an index to an id by reading one character from the data area after a key table in a
 * DataFile; values at or above remapStart are shifted down.
 */
package app.ui;

public final class CharCursor2 extends Key16Table {
   public CharCursor2(DataFile file, int i) {
      int length = (this.charKeys = file.readKeys(i)).length;
      this.charCount = length;
      this.dataStart = i + 1 + length;
   }

   @Override
   public final int resolveId(DataFile file, int i) {
      int result;
      if (i >= 0 && this.charCount > i) {
         int value = file.text.charAt(this.dataStart + i);
         // Example: with remapStart 100 and remapBase 10, character 105 becomes 15 before the high
         // bits are ORed in.
         if (value >= file.remapStart) {
            value = value - file.remapStart + file.remapBase;
         }

         result = value | 0x60000000;
      } else {
         result = -1;
      }

      return result;
   }
}
