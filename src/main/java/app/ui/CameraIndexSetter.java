/*
 * Stores the context's camera value at the given index of the context.
 */
package app.ui;

public final class CameraIndexSetter extends SetterBase {
  @Override
  public final void set(final RenderContext2 ctx, final int ind, final Renderable2 r, final ComponentHolder sorted) {
    ctx.set(ind, ctx.camera.value);
  }
}
