/*
 * Keeps an ordered list of ObjectCollections and looks up UnitStats by key, the most recently
 * added collection winning. Iteration runs over the collections themselves.
 */
package app.ui;

import java.util.Iterator;

public final class SlotRegistry2 implements Iterable {
  public final Bag entries = new Bag();

  // Searches from the most recently added collection backwards.
  public UnitStats findByKey(int key) {
    for (int i = entries.size - 1; i >= 0; i--) {
      ObjectCollection src = (ObjectCollection) entries.get(i);
      // A miss in one collection moves on to older ones; the result is null only when no
      // collection has the key.
      UnitStats val = (UnitStats) src.entries.get(key);
      if (val != null) return val;
    }
    return null;
  }

  public Iterator iterator() {
    return entries.iterator();
  }
}
