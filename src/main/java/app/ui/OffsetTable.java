/*
 * Maps an index to an int stored after a key table: the constructor computes where the values
 * start, and resolveId returns -1 outside 0..count-1.
 */
package app.ui;

public final class OffsetTable extends TokenIterator {
   public OffsetTable(DataFile file, int index) {
      file.getClass();
      index = DataFile.offsetOf(index);
      this.intKeys = file.readInts(index);
      this.count = this.level = this.intKeys.length;
      this.dataOffset = index + (this.count + 1) * 4;
   }

   @Override
   public final int resolveId(DataFile file, int index) {
      return index >= 0 && this.count > index ? file.data.getInt(index * 4 + this.dataOffset) : -1;
   }
}
