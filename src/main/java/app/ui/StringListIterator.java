/*
 * Walks a NameChain linked list, returning each node's value and following next until it reaches
 * null; removal is not supported.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringListIterator implements Iterator {
   public NameChain node;

   public StringListIterator(NameChain node) {
      this.node = node;
   }

   @Override
   public final boolean hasNext() {
      return this.node != null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Not supported");
   }

   @Override
   public final Object next() {
      // Past the end this throws NoSuchElementException instead of returning null, as the Iterator
      // contract requires.
      if(this.node != null) {
         String value = this.node.value;
         this.node = this.node.next;
         return value;
      } else {
         throw new NoSuchElementException();
      }
   }
}
