package app.ui;

/**
 * Region that holds a replaceable bind target, which may be null.
 */
public class TargetBinder extends RegionBase {
   public BindTarget target;

   public TargetBinder() {
      this((BindTarget)null);
   }

   public TargetBinder(BindTarget target) {
      this.target = target;
   }

   public final void setTarget(BindTarget target) {
      this.target = target;
   }
}
