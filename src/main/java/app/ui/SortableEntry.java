package app.ui;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Pairs a routine kind with a list of items; entries with a null kind are given type -1 when
 * compared.
 */
public final class SortableEntry implements Comparable {
  public static final Comparator COMPARATOR = (Comparator<SortableEntry>) SortableEntry::compareByType;

  public final RoutineKind data;
  public final ArrayList items;

  public SortableEntry(RoutineKind data) {
    this.items = new ArrayList();
    this.data = data;
  }

  /**
   * Ascending by code, with a null kind counted as -1 so that it sorts first.
   */
  public static int compareByType(SortableEntry left, SortableEntry right) {
    final byte leftType = left.data != null ? left.data.code : -1;
    final byte rightType = right.data != null ? right.data.code : -1;
    return Integer.compare(leftType, rightType);
  }

  public RoutineKind getData() {
    return data;
  }

  public ArrayList getItems() {
    return items;
  }

  @Override
  public int compareTo(Object rhsObj) {
    SortableEntry rhs = ((SortableEntry) rhsObj);
    if (rhs.data != null && data != null) {
      return Integer.compare(rhs.data.code, data.code);
    } else return rhs.data == null ? (data == null ? 0 : 1) : -1;
  }
}
