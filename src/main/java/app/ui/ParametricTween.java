package app.ui;

public final class ParametricTween extends ScaledSpec {

   /**
    * Adds nothing; all arguments go straight to ScaledSpec.
    */
   public ParametricTween(float start, float duration, int easeType, float easeStrength) {
      super(start, duration, easeType, easeStrength);
   }
}
