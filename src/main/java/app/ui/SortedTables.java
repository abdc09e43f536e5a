/*
 * Two raw TreeMaps that keep their keys in sorted order.
 */
package app.ui;

import java.util.TreeMap;

public final class SortedTables {
   public final TreeMap byName = new TreeMap();
   public final TreeMap byId = new TreeMap();
}
