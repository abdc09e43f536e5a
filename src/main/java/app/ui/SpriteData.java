/*
 * Holds one sprite record: flags, width, capacity, and a range given by offset and length with its
 * end precomputed. It also keeps a cursor starting at 0, a sort key, a state and a free attribute
 * map.
 */
package app.ui;

import java.util.HashMap;

public final class SpriteData {
   public final byte flags;
   public final int width;
   public int cursor;
   public final int capacity;
   public final int offset;
   public final int end;
   public final int length;
   public int sortKey = 0;
   public int state = 0;
   public final HashMap attributes = new HashMap();

   public SpriteData(byte flags, int width, int capacity, int offset, int length, int state) {
      this.flags = flags;
      this.width = width;
      this.cursor = 0;
      this.capacity = capacity;
      this.offset = offset;
      this.end = offset + length;
      this.length = length;
      this.state = state;
   }

   /**
    * Returns this so the sort key can be set in a chain right after construction.
    */
   public final SpriteData withSortKey(int sortKey) {
      this.sortKey = sortKey;
      return this;
   }
}
