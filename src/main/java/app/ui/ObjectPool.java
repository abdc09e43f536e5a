/*
 * Hands out objects from a cache list, calling the subclass's create when the cache is empty, and
 * passes each acquired item to an optional callback.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ObjectPool {
   public final ArrayList cache;
   public final PoolCallback callback;

   public ObjectPool(int capacity, PoolCallback callback) {
      this.cache = new ArrayList<>(capacity);
      this.callback = callback;
   }

   public abstract Object create();

   public final Object acquire() {
      Object item = null;

      try {
         // Takes the first entry. An exception here is swallowed and, like a null entry, leads to
         // a fresh create call.
         item = this.cache.isEmpty() ? this.create() : this.cache.remove(0);
      } catch (Exception e) {
         ;
      }

      if (item == null) {
         item = this.create();
      }

      PoolCallback listener;
      if ((listener = this.callback) != null) {
         listener.onAcquired(item);
      }

      return item;
   }
}
