/*
 * A bit field of width 8 whose extraction ignores the state and always returns 255.
 */
package app.ui;

public abstract class TileSourceBase extends BitField {

  public TileSourceBase(CharProps props) {
    super(props, 8);
  }

  @Override
  public final int extractFieldFromState(int state) {
    return ~0 >>> 24;
  }

}
