/*
 * Draws a copy of the stage's base sprite once a start delay has passed. The copy is made on the
 * first draw after the delay. After that, each draw advances the copy and renders it.
 */
package app.ui;

public final class TimedEffect4 extends Effect2 {

	public final long startTime = Clock.currentTime();
	public final int delayMs;
	
	public Sprite effect;
	public float elapsed;
	
	public  TimedEffect4(int delay){
		this.delayMs = delay;
	}

	@Override
	public final void drawPrimitive(Renderer r, Transform t, CameraRig cam, float x, float y, float z) {
		// Nothing is shown until the start delay has passed.
		if(Clock.frameTime - startTime < delayMs) return;
		
		if(effect != null) {
			// Elapsed time only starts adding up on the second draw after the delay, because the
			// draw that creates the sprite plays it without advancing it.
			elapsed += ServiceRegistry.assetLoader.deltaTime;
			effect.update(elapsed);
			r.render(effect, t);
			return;
		}

		Sprite fx = Stage.getInstance().baseSprite;
		effect = SpriteUtil.copyOf(fx, fx);
		effect.visible = true;
		effect.transform.setTranslation(x, y + 0.05f, z + 0.05f);
		effect.transform.scl(0.75f, 0.75f, 0.75f);
		effect.play(0, false, null);
		r.render(effect, t);
    }
	
	@Override
	public final boolean isReady() {
		// Readiness uses a fixed threshold of 600 from startTime and ignores delayMs.
		return (Clock.frameTime - startTime) > 600;
	}
}
