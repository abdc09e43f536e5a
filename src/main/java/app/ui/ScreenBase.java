package app.ui;

 /**
  * Shared base with no members of its own; it adds nothing to ViewportBase.
  */
 public abstract class ScreenBase extends ViewportBase {
     public ScreenBase(float width, float height, ViewportCamera camera) {
         super(width, height, camera);
     }
 }
