package app.ui;

import java.util.Iterator;

/**
 * Iterates the keys of an IntMap2, boxed, from the last slot down (ArrayMapKeySet).
 */
public final class IntMapKeyIterator extends ObjIterator implements Iterator {
   public final IntMap2 map;

   public IntMapKeyIterator(IntMap2 map) {
      super(map);
      this.map = map;
   }

   public final Object nextKey() {
      this.advance();
      return this.map.keys[this.index];
   }

   @Override
   public final Object next() {
      return this.nextKey();
   }
}
