/*
 * Plays a flash by setting the white pixel's fade from a triangle wave over elapsed time, then
 * raises the black overlay. The white pixel is reset once the animation is complete. With
 * battleFlashAnimation off, each update only raises the overlay.
 */
package app.ui;

public final class ScreenFade extends AnimationGroup {

	@Override
	public final void update(Batch2 batch) {
		super.update(batch);
		if (!GameConfig.battleFlashAnimation) {
			int overlayTarget;
			if (GameConfig.renderOverworldInBattle) {
				EntityManager2 world = GameGlobals.gameWorld;
				// The target is 180 when no world is loaded or it has no pending updates,
				// otherwise 255. fadeTo is called only when the target must rise.
				overlayTarget = (world == null || !world.hasPendingUpdates()) ? 180 : 255;
			} else {
				overlayTarget = 255;
			}
			ValueTweener overlay = SolidTextures.getInstance().blackOverlay;
			if (overlay.targetValue < overlayTarget) {
				overlay.fadeTo(-1, overlayTarget, 500);
			}
			return;
		}
		long elapsed = this.elapsed;
		int waveValue;
		// In milliseconds the wave climbs to 200 at 200, falls to 100 at 300, rises to 200 at 400,
		// falls to 0 at 600, then stays 0. For example, an elapsed time of 250 gives 150.
		if (elapsed < 200) {
			waveValue = (int)elapsed;
		} else if (elapsed < 300) {
			waveValue = (int)(200L - (elapsed - 200));
		} else if (elapsed < 400) {
			waveValue = (int)(elapsed - 200);
		} else if (elapsed < 600) {
			waveValue = (int)(200L - (elapsed - 400));
		} else if (elapsed < 800) {
			waveValue = 0;
		} else {
			waveValue = 0;
			int overlayTarget;
			if (GameConfig.renderOverworldInBattle) {
				EntityManager2 world = GameGlobals.gameWorld;
				overlayTarget = (world == null || !world.hasPendingUpdates()) ? 180 : 255;
			} else {
				overlayTarget = 255;
			}
			ValueTweener overlay = SolidTextures.getInstance().blackOverlay;
			if (overlay.targetValue < overlayTarget) {
				overlay.fadeTo(-1, overlayTarget, 500);
			}
		}
		SolidTextures.getInstance().whitePixel.fadeTo(waveValue, waveValue, 0);
	}

	@Override
	public final boolean isComplete() {
		if (super.isComplete()) {
			SolidTextures.getInstance().whitePixel.fadeTo(0, 0, 0);
			return true;
		}
		return false;
	}

	public ScreenFade() {
		super(0);
		this.setDurationFixed();
	}
}
