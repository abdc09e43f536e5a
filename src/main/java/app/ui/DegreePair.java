/*
 * Holds a yaw and pitch pair and prints both scaled by 57.29577951308232, e.g. yaw 1, pitch 0
 * gives "57.29577951308232,0.0".
 */
package app.ui;

public final class DegreePair {
  public final double yaw;

  public final double pitch;

  public DegreePair(double yaw, double pitch) {
    this.yaw = yaw;
    this.pitch = pitch;
  }

  @Override
  public final String toString() {
    return Double.toString(yaw * 57.29577951308232) + "," + (pitch * 57.29577951308232);
  }
}
