/*
 * A fixed width measure: measureWidth returns the stored value whatever component it is given.
 */
package app.ui;

public final class Insets extends RenderHelpers {

   public final float value;

   public Insets(float value) {
      this.value = value;
   }

   @Override
   public final float measureWidth(Cell4 component) {
      return this.value;
   }
}
