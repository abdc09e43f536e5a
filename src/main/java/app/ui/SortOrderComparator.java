/*
 * Orders SortKey3 objects by compareOrder; any other type fails the cast.
 */
package app.ui;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
  public int compare(Object a, Object b) {
    return ((SortKey3)a).compareOrder((SortKey3)b);
  }
}
