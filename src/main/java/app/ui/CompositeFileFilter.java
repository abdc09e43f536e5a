/*
 * Combines file filters with a logical OR: a file passes when any held filter accepts it, and an
 * empty list rejects everything. Both accept forms scan the list in order and stop at the first
 * match, and toString lists each held filter inside the class name.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public final class CompositeFileFilter extends AbstractFileFilter implements Serializable {
  private static final long serialVersionUID = 5767770777065432721L;

  public final ArrayList filters;
  public CompositeFileFilter(ArrayList filters) {
    // The list is copied, so later changes to the caller's list do not change this filter.
    this.filters = new ArrayList(filters);
  }

  @Override
  public final boolean accept(File file) {
    // Each element must be a DualFileFilter, or the cast fails while iterating.
    for (DualFileFilter filter : ((ArrayList<DualFileFilter>) filters)) {
      if (filter.accept(file)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean accept(File file, String name) {
    for (DualFileFilter filter : ((ArrayList<DualFileFilter>) filters)) {
      if (filter.accept(file, name)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder;
    (stringBuilder = new StringBuilder()).append(CompositeFileFilter.class.getSimpleName());
    stringBuilder.append("(");
    // Two filters print as CompositeFileFilter(a,b), and a null element prints as null.
    if (this.filters != null) {
      for (int i = 0; i < this.filters.size(); i++) {
        if (i > 0) {
          stringBuilder.append(",");
        }

        Object o = this.filters.get(i);
        String objectString;
        if (o == null) {
          objectString = "null";
        } else {
          objectString = o.toString();
        }

        stringBuilder.append(objectString);
      }
    }

    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
