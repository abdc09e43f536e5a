package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Access-ordered map that drops its least recently used entry once it holds more than 32.
public final class LruCache2 extends LinkedHashMap {
   private static final long serialVersionUID = 1L;

   public LruCache2() {
      super(64, 0.75F, true);
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry entry) {
      if (this.size() <= 32) {
         return false;
      } else {
         return true;
      }
   }
}
