package app.ui;

public final class SwipeController extends GestureAdapter {

	@Override
	public final void reset() {
		this.lastPosition = 0.0F;
	}

	@Override
	public final boolean onScroll(float start, float end) {
		float distance = end - start;
		// Only the change since the last call is applied, because the pinch reports the total distance
		// from the start.
		float delta = distance - this.lastPosition;
		this.lastPosition = distance;
		float extent = ServiceRegistry.assetLoader.getWidth();
		float height = ServiceRegistry.assetLoader.getHeight();
		CameraInputController state = this.owner;
		if (extent > height) {
			// Using the smaller side makes the same finger travel move the same amount in portrait
			// and landscape.
			extent = height;
		}
		// movement scaled by the smaller screen side
		float step = state.moveSpeed * (delta / extent);
		boolean moved;
		// An inactive motion still records the position, so the next drag does not jump.
		if (!state.isInputActive()) {
			moved = false;
		} else {
			CameraRig batch = state.camera;
			batch.setTransform(state.offsetVector.set(batch.direction).scl(step));
			if (state.notifyOnChange) {
				state.camera.update(true);
			}

			moved = true;
		}

		return moved;
	}

	public CameraInputController owner;

	public float lastPosition;
}
