/*
 * Holds a fixed capacity and two TreeMaps, both empty at construction.
 */
package app.ui;

import java.util.TreeMap;

public final class ZoneIndex {
   public final int capacity;
   public final TreeMap byName = new TreeMap();
   public final TreeMap byId = new TreeMap();

   public ZoneIndex(int capacity) {
      this.capacity = capacity;
   }
}
