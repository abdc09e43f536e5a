/*
 * Walks the items of a TimeSlotFinder in rows of 60. The byte table from buildSlotTable chooses
 * the rows in order, and each chosen row yields 60 consecutive entries of slotArray before the
 * next row starts.
 */
package app.ui;

import java.util.Iterator;

public final class ChunkIterator implements Iterator
{
  public final byte[] rowIndices;
  
  public final Card[] items;
  
  @Override
  public final boolean hasNext()
  {
    return this.rowIndex < this.rowIndices.length;
  }
  
  @Override
  public final Object next()
  {
    // The row number times 60 plus the offset within the row; for example, row 2 at offset 5 reads
    // items[125].
    int index = this.rowIndices[this.rowIndex] * 60 + this.subIndex;
    this.subIndex += 1;
    // After the 60th entry of a row, the iterator moves to the next listed row, so hasNext turns
    // false once the last row is used up.
    if (this.subIndex >= 60)
    {
      this.subIndex = 0;
      this.rowIndex += 1;
    }
    return this.items[index];
  }
  
  public ChunkIterator(TimeSlotFinder t)
  {
    this.rowIndices = t.buildSlotTable();
    this.items = t.slotArray();
  }
  
  public int rowIndex = 0;
  public int subIndex = 0;
}
