package app.ui;

import java.util.Iterator;

/**
 * Hands out one cached cursor; each call rewinds it, so two iterations cannot overlap.
 */
final public class NodeList2 implements Iterable {
   public final ItemStore items = new ItemStore();
   public transient NodeCursor cursor;
   public ChainNode owner;

   @Override
   public final Iterator iterator() {
      NodeCursor current;
      if ((current = this.cursor) == null) {
         NodeCursor created = new NodeCursor(this);
         this.cursor = created;
         return created;
      } else {
         return current.rewind();
      }
   }
}
