package app.ui;

/**
 * One rain drop of a ParticleSystem. The code doesn't give this class: its fields are the ones
 * ParticleSystem reads and steps, and recalculate places the drop the way PanelLayout (the
 * ParticleBatch2 drop) does: a random target in the view, the drop some steps above and to the
 * right of it, further out without snapping.
 */
public final class Particle {
	public final ParticleSystem host;
	public long startTime;
	/** Where the drop is now; it falls 16 left and 32 down a step until it reaches offsetX. */
	public int originX, originY;
	/** Where the drop lands. */
	public int offsetX, offsetY;
	/** The splash frame once landed. */
	public int frameCounter;
	/** Skipped for update and drawing; nothing in the code sets it. */
	public boolean dirty;

	public Particle(ParticleSystem host) {
		this.host = host;
		this.startTime = Clock.clock;
	}

	public final void recalculate(boolean useSnap) {
		this.frameCounter = 0;
		RenderBatch bounds = GameGlobals.tutorialState.camera.getViewport();
		this.offsetX = RandomUtil.range((int) bounds.min.x, (int) bounds.max.x);
		this.offsetY = RandomUtil.range((int) bounds.min.y, (int) bounds.max.y);
		// As in PanelLayout: 0 to 14 steps out with snapping, 5 to 19 without.
		int steps = RandomUtil.nextInt(15) + (useSnap ? 0 : 5);
		this.originX = this.offsetX + steps * 16;
		this.originY = this.offsetY - steps * 32;
	}
}
