/*
 * Stores the context camera's offset at the given index of the render context, ignoring the
 * renderable and attributes.
 */
package app.ui;

public final class CameraOffsetModifier extends SetterBase {
   @Override
   public final void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder attributes) {
      context.set(index, context.camera.offset);
   }
}
