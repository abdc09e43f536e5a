package app.ui;

/**
 * Runnable that only looks up the game state's current marker.
 */
public final class SoundCleanupTask implements Runnable
{
	public final CloseListener gameState;

	/**
	 * Captures the game state reference; the timestamp is not used.
	 *
	 * @param state     the game state holding the marker
	 * @param timestamp unused
	 */
	public SoundCleanupTask(CloseListener state, long timestamp)
	{
		this.gameState = state;
	}

	/**
	 * Reads the game state's current marker; nothing further is done with it.
	 */
	@Override
	public final void run()
	{
		RenderableMarker sound = this.gameState.view.marker;
		if(sound != null)
		{
			// Reads the marker without changing it; a null marker is skipped.
			sound.getClass();
		}
	}
}
