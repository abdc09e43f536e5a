package app.ui;

/**
 * Adds nothing; all arguments go straight to ScaledSpec, as in ParametricTween.
 */
public final class ParametricSpec extends ScaledSpec {
   public ParametricSpec(float width, float height, int tileType, float tileSize) {
      super(width, height, tileType, tileSize);
   }
}
