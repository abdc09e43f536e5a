package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ListCursor extends HashMapIterator implements Iterable, Iterator {
   public ListCursor(LongObjectMap map) {
      super(map);
   }

   @Override
   public final boolean hasNext() {
      if (this.initialized) {
         return this.hasNext;
      } else {
         throw new NestedIterationException("#iterator() cannot be used nested.");
      }
   }

   @Override
   public final Object next() {
      if (this.hasNext) {
         if (this.initialized) {
            int current = this.index;
            Object value = current == -1 ? this.map.zeroValue : this.map.values[current];
            this.lastReturned = current;
            this.findNextOccupied();
            return value;
         } else {
            throw new NestedIterationException("#iterator() cannot be used nested.");
         }
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }
}
