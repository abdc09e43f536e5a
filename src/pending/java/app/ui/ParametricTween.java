package app.ui;

public final class ParametricTween extends TweenBase {

   /**
    * Adds nothing; all arguments go straight to TweenBase.
    */
   public ParametricTween(float start, float duration, int easeType, float easeStrength) {
      super(start, duration, easeType, easeStrength);
   }
}
