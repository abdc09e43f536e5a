/*
 * Holds a concurrent hash map and a reference queue for subclasses, both created fresh by each
 * instance's constructor.
 */
package app.ui;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheBase {
   public final ConcurrentHashMap cache;
   public final ReferenceQueue staleRefs;

   public CacheBase() {
      this(0);
   }

   public CacheBase(int ignored) {
      this.staleRefs = new ReferenceQueue();
      this.cache = new ConcurrentHashMap(16, 0.75F, 16);
   }
}
