/*
 * Holds a replaceable texture region, which is null when the widget is built with no argument.
 */
package app.ui;

public class TargetBinder extends RegionBase {
   public TextureRegion target;

   public TargetBinder() {
      this((TextureRegion)null);
   }

   public TargetBinder(TextureRegion target) {
      this.target = target;
   }

   public final void setTarget(TextureRegion target) {
      this.target = target;
   }
}
