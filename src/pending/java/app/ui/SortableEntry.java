package app.ui;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Pairs an ability with a list of items; entries with a null ability are given type -1 when
 * compared.
 */
public final class SortableEntry implements Comparable {
  public static final Comparator COMPARATOR = (Comparator<SortableEntry>) SortableEntry::compareByType;

  public final Ability data;
  public final ArrayList items;

  public SortableEntry(Ability data) {
    this.items = new ArrayList();
    this.data = data;
  }

  /**
   * Ascending by type id, with a null ability counted as -1 so that it sorts first.
   */
  public static int compareByType(SortableEntry left, SortableEntry right) {
    final byte leftType = left.data != null ? left.data.typeId : -1;
    final byte rightType = right.data != null ? right.data.typeId : -1;
    return Integer.compare(leftType, rightType);
  }

  public Ability getData() {
    return data;
  }

  public ArrayList getItems() {
    return items;
  }

  @Override
  public int compareTo(Object rhsObj) {
    SortableEntry rhs = ((SortableEntry) rhsObj);
    if (rhs.data != null && data != null) {
      return Integer.compare(rhs.data.typeId, data.typeId);
    } else return rhs.data == null ? 1 : -1;
  }
}
