/*
 * Makes the inherited quad draw a fixed no-op and leaves drawPrimitive, which takes a renderer,
 * transform and camera, to subclasses.
 */
package app.ui;

public abstract class Effect2 extends Effect3 {
	@Override public final void drawQuad (FlippedSpriteBatch b, int w, int h, int i) {}
	public abstract void drawPrimitive (Renderer b, Transform s, CameraRig c, float u, float v, float i);
}
