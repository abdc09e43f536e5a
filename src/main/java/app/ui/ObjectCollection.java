/*
 * Pairs an entry list with a MapProperties index. Iteration walks the values of the entry list
 * only.
 */
package app.ui;

import java.util.Iterator;

public final class ObjectCollection implements Iterable {
  public final ObjectList entries = new ObjectList();
  public final MapProperties index = new MapProperties();

  @Override
  public final Iterator iterator() { return this.entries.valueIterator(); }
}
