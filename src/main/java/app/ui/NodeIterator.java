/*
 * Walks an EventQueue's values: each next call advances the inherited index, then returns the
 * owner's value stored at that index.
 */
package app.ui;

import java.util.Iterator;

public final class NodeIterator extends ObjIterator implements Iterator {
   public final EventQueue owner;

   public NodeIterator(EventQueue owner) {
      super(owner);
      this.owner = owner;
   }

   public final Object next() {
      return this.nextItem();
   }

   public final Object nextItem() {
      this.advance();
      return this.owner.values[this.index];
   }
}
