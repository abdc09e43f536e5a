/*
 * Iterates the values array of an IntMap2; the inherited advance() moves index, and that slot's
 * value is returned.
 */
package app.ui;

import java.util.Iterator;

public final class ArrayIterator2 extends ObjIterator implements Iterator {
   public final IntMap2 array;

   public ArrayIterator2(IntMap2 map) {
      super(map);
      this.array = map;
   }

   public final Object nextValue() {
      this.advance();
      return this.array.values[this.index];
   }

   public final Object next() {
      return this.nextValue();
   }
}
