/*
 * Keeps a separate string map of logging context per thread, created on that thread's first put;
 * reads and removals before then find nothing.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public final class ThreadLocalMdcAdapter implements ContextMap {

   public final ThreadLocal<Map> contextMap;

   public ThreadLocalMdcAdapter() {
      new ThreadLocal<>();
      this.contextMap = new ThreadLocal<>();
   }

   @Override
   public final void put(String key, String val) {
      Object map = this.contextMap.get();
      if (map == null) {
         map = new HashMap();
         this.contextMap.set((Map)map);
      }

      ((Map)map).put(key, val);
   }

   @Override
   public final String get(String key) {
      Map map = (Map)this.contextMap.get();
      // Null comes back both for a missing map and for a null key.
      return map != null && key != null ? (String)map.get(key) : null;
   }

   @Override
   public final void remove(String key) {
      Map map = (Map)this.contextMap.get();
      if (map != null) {
         map.remove(key);
      }
   }

   @Override
   public final Map getCopyOfContextMap() {
      Map map = (Map)this.contextMap.get();
      // Returns a new map, so later changes on this thread don't show in the copy; null when the
      // thread has none.
      return map != null ? new HashMap(map) : null;
   }
}
