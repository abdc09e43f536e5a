package app.ui;

/**
 * Component whose value is always zero, whatever the cell state.
 */
public final class ZeroFloatSource extends AbstractGameComponent {
  @Override
  public final float getValue(Cell4 userState) {
    return 0.0f;
  }
}
