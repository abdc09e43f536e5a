/*
 * Binds a shader uniform to the active camera's combined matrix. The renderable and attributes are
 * ignored.
 */
package app.ui;

public final class CameraUniformSetter extends SetterBase {
   @Override
   public final void set(RenderContext2 context, int uniform, Renderable2 renderable, ComponentHolder attributes) {
      context.set(uniform, context.camera.combined);
   }
}
