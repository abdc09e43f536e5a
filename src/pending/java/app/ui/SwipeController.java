package app.ui;

public final class SwipeController extends DragHandler {

	@Override
	public final void reset() {
		this.lastPosition = 0.0F;
	}

	@Override
	public final boolean drag(float start, float end) {
		float distance = end - start;
		// Only the change since the last call is applied, because drag reports the total distance
		// from the start.
		float delta = distance - this.lastPosition;
		this.lastPosition = distance;
		float extent = ServiceRegistry.assetLoader.getWidth();
		float height = ServiceRegistry.assetLoader.getHeight();
		MotionState state = this.motion;
		if (extent > height) {
			// Using the smaller side makes the same finger travel move the same amount in portrait
			// and landscape.
			extent = height;
		}
		// movement scaled by the smaller screen side
		float step = state.speed * (delta / extent);
		boolean moved;
		// An inactive motion still records the position, so the next drag does not jump.
		if (!state.isActive()) {
			moved = false;
		} else {
			ParticleBatch batch = state.batch;
			batch.setTransform(state.direction.offsetFrom(batch.origin).scale(step));
			if (state.autoUpdate) {
				state.batch.markDirty(true);
			}

			moved = true;
		}

		return moved;
	}

	public MotionState motion;

	public float lastPosition;
}
