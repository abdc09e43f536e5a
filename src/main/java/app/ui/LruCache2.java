package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map that drops its least recently used entry once it holds more than its capacity (32 by default).
public final class LruCache2 extends LinkedHashMap {
   private static final long serialVersionUID = 1L;
   private final int capacity;

   public LruCache2() {
      super(64, 0.75F, true);
      this.capacity = 32;
   }

   // ResourceSlot's cache of 200.
   public LruCache2(int capacity) {
      super(capacity * 2, 0.75F, true);
      this.capacity = capacity;
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry entry) {
      if (this.size() <= this.capacity) {
         return false;
      } else {
         return true;
      }
   }
}
