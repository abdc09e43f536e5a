/*
 * A serializable ray made of a start point and a unit direction held in the end field, with equals
 * and hashCode based on both vectors' values.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.io.Serializable;

public final class Segment2 implements Serializable {
  private static final long serialVersionUID = -620692054835390878L;
  public final Vector3 start = new Vector3();
  public final Vector3 end = new Vector3();

  static {
    new Vector3();
  }

  public Segment2() {}

  public Segment2(Vector3 start, Vector3 direction) {
    this.start.set(start);
    // set copies the direction's components before nor normalises them, so the caller's vector
    // keeps its length.
    this.end.set(direction).nor();
  }

  @Override
  public final String toString() {
    return "ray [" + this.start + ":" + this.end + "]";
  }

  @Override
  public final boolean equals(Object obj) {
    if(obj == this) return true;
    if((obj == null) || (obj.getClass() != Segment2.class)) return false;
    Segment2 other = (Segment2)obj;
    return this.end.equals(other.end) && this.start.equals(other.start);
  }

  @Override
  public final int hashCode() {
    // Mixes both vectors with multiplier 73, so rays that are equal under equals also hash
    // equally.
    int result = 73 + this.end.hashCode();
    result = result * 73 + this.start.hashCode();
    return result;
  }
}
