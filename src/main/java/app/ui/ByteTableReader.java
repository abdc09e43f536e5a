/*
 * Maps an index to an unsigned byte from one of two shared tables, picked by which offset window
 * holds the index.
 */
package app.ui;

public final class ByteTableReader extends RegisterBitReader {
   public ByteTableReader(CharTable decoder) {
      super(decoder);
   }

   @Override
   public final int extractField(int index) {
      ByteTables tables;
      int start;
      int[] offsets;
      // For example, with offsets[4]=100 and offsets[5]=200, index 103 reads lowTable[3] masked to
      // 0..255, and an index outside both windows gives 0.
      if (index >= (offsets = (tables = ByteTables.shared).offsets)[start = 4] && index < offsets[5]) {
         return tables.lowTable[index - offsets[start]] & 255;
      } else {
         return index >= offsets[start = 6] && index < offsets[7] ? tables.highTable[index - offsets[start]] & 255 : 0;
      }
   }
}
