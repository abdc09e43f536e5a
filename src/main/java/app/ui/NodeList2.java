/*
 * Holds an ItemStore and a ChainNode owner, and iterates through one LinkedNodeIterator that is
 * created on first use and reset on every later call.
 */
package app.ui;

import java.util.Iterator;

final public class NodeList2 implements Iterable {
   public final ItemStore items = new ItemStore();
   public transient LinkedNodeIterator cursor;
   public ChainNode owner;

   @Override
   public final Iterator iterator() {
      LinkedNodeIterator current;
      if ((current = this.cursor) == null) {
         LinkedNodeIterator created = new LinkedNodeIterator(this);
         this.cursor = created;
         return created;
      } else {
         return current.reset();
      }
   }
}
