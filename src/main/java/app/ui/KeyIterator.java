package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over ArrayMap keys in slot order. iterator() returns this same object, so the cursor is
 * shared. While valid is false, hasNext and next throw.
 */
public final class KeyIterator implements Iterator<Object>, Iterable<Object> {
   public final ArrayMap list;
   public int index;
   public boolean valid = true;

   public KeyIterator(ArrayMap list) {
      this.list = list;
   }

   @Override
   public final boolean hasNext() {
      if(!this.valid) {
         throw new NestedIterationException("#iterator() cannot be used nested.");
      } else {
         return this.index < this.list.size;
      }
   }

   @Override
   public final Iterator iterator() {
      return this;
   }

   @Override
   public final Object next() {
      ArrayMap list = this.list;
      if(this.index < this.list.size) {
         if(!this.valid) {
            throw new NestedIterationException("#iterator() cannot be used nested.");
         } else {
            return list.keys[this.index++];
         }
      } else {
         throw new NoSuchElementException(String.valueOf(this.index));
      }
   }

   @Override
   public final void remove() {
      ArrayMap map = this.list;
      // Stepping back first makes the next call to next return the key that shifted into the
      // removed slot.
      this.index = this.index - 1;
      map.removeAt(this.index);
   }
}
