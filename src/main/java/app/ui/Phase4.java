/*
 * Six singleton markers: NONE and five phases. isSet tells any of them from NONE.
 */
package app.ui;

import java.util.Arrays;

public final class Phase4 {
  public static final Phase4 NONE = new Phase4();
  public static final Phase4 FIRST = new Phase4();
  public static final Phase4 SECOND = new Phase4();
  public static final Phase4 THIRD = new Phase4();
  public static final Phase4 FOURTH = new Phase4();
  public static final Phase4 FIFTH = new Phase4();

  static {
    Phase4[] values = Arrays.stream(new Phase4[]{
        NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH
      }.clone())
      .filter(Phase4::isSet).toArray(Phase4[]::new);
  }

  /**
   * This is an identity test, so only the NONE instance is unset, and any other instance made with
   * the public constructor counts as set.
   */
  public final boolean isSet() {
    return this != NONE;
  }
}
