/*
 * Runnable that applies Tier7.ONE with CacheKey2.ZERO and a zero byte to the host screen's game.
 */
package app.ui;

public final class DeferredAction implements Runnable {

	public final HudScreen host;

	public DeferredAction(HudScreen screen) {
		this.host = screen;
	}

	@Override
	public final void run() {
		this.host.game.applyTier(Tier7.ONE, CacheKey2.ZERO, (byte) 0);
	}
}
