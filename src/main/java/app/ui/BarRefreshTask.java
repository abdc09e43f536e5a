/*
 * Sends a bar host's id, delay and a kind == 1 flag to the tutorial renderer's handleInput,
 * together with its position scaled by a quarter (posX 8, posZ 4 become 2, 0, 1).
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class BarRefreshTask implements Runnable {
	public final BarHost bar;

	public BarRefreshTask(final BarHost bar) {
		this.bar = bar;
	}

	@Override
	public final void run() {
		final MapRenderer renderer = GameGlobals.tutorialState.renderer;
		final byte id = this.bar.id;
		final Vector3 position = new Vector3(this.bar.posX, 0.0f, this.bar.posZ).scl(0.25f);
		final BarHost bp;
		renderer.handleInput(id, position, (bp = this.bar).delay, bp.kind == 1, false, false);
	}
}
