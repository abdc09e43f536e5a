/*
 * Shader setter that uploads the context camera's matrix to the given program; the renderable and
 * attributes are not used.
 */
package app.ui;

public final class CameraTargetSetter2 extends SetterBase {
   @Override
   public final void set(RenderContext2 context, int program, Renderable2 renderable, ComponentHolder attributes) {
      context.set(program, context.camera.matrix);
   }
}
