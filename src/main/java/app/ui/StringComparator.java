package app.ui;

import java.util.Comparator;

/**
 * Orders strings by String.compareTo, so case counts and ordering follows UTF-16 code units.
 */
public final class StringComparator implements Comparator {
  @Override
  public final int compare(Object f, Object g) {
    // Both arguments must be Strings; anything else throws ClassCastException, and a null throws
    // NullPointerException.
    return ((String) f).compareTo(((String) g));
  }
}
