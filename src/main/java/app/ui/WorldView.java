package app.ui;

/**
 * The base of the views that the game world is shown in (AbstractWorldRenderer, the world;
 * MapScreen, the map), reached as TutorialState.renderer. The callers named it BlendMode, which is
 * the blend enum: it has its own name here. Only the members that both views share and the
 * callers need are written.
 */
public abstract class WorldView implements Disposable {
	public static final Logger2 LOGGER = LogFactory.getLogger(WorldView.class);

	public abstract void resize(int width, int height);

	public abstract void setActive(boolean active);

	/** Shows a season change (SeasonOverrideCommand): a view that keeps what the season changes rebuilds it here; this base keeps none. */
	public void refresh() {
	}

	/** Turns the camera back to its default (animate) or to the entity with the key; HudScreen resets it on closing the shop. */
	public void onSelect(boolean animate, CacheKey2 target) {
	}
}
