/*
 * Pairs a numeric code with a comparator over BadgeState values; the static block builds five
 * orders with codes 0 to 4, and VALUES holds each at the index equal to its code.
 */
package app.ui;

import java.util.Comparator;

public final class SortOrder3 {
  public static final SortOrder3 DEFAULT;

  public static final SortOrder3[] VALUES;

  public final int code;

  public final Comparator comparator;

  public SortOrder3(int code, Comparator comparator) {
    this.code = code;
    this.comparator = comparator;
  }

  static {
    DEFAULT = new SortOrder3(0, Comparator.comparingInt(SortOrder3::priorityOf));
    SortOrder3 byDescription = new SortOrder3(1, Comparator.comparing(BadgeState::describe));
    SortOrder3 byRate = new SortOrder3(2, Comparator.comparingInt(BadgeState::getRate));
    SortOrder3 byRemainingSeconds = new SortOrder3(3, Comparator.comparingInt(BadgeState::getRemainingSeconds));
    SortOrder3 byStage = new SortOrder3(4, Comparator.comparingInt(BadgeState::getStage));
    VALUES = (SortOrder3[]) new SortOrder3[] {
        DEFAULT,
        byDescription,
        byRate,
        byRemainingSeconds,
        byStage
    }.clone();
  }

  public static int priorityOf(BadgeState state) {
    // Keeps the low eight bits of kind as a value from 0 to 255, so a kind of -1 sorts as 255,
    // after 0.
    return state.kind & 255;
  }
}
