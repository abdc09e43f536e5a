package app.ui;

/**
 * The desktop client's platform services held by the game (MainActivity.platform): the player
 * that PauseToggleTask pauses and resumes with the application.
 */
public final class ClientPlatform {
	public final Suspendable player;

	public ClientPlatform(Suspendable player) {
		this.player = player;
	}
}
