/*
 * Pauses or resumes game audio and the platform player. Sounds and music are touched only when
 * sound is enabled, and the player only when a platform is set. Resuming handles sounds, then
 * music, then the player; pausing stops the player first, then sounds, then music.
 */
package app.ui;

public final class PauseToggleTask implements Runnable {
    public final AppLifecycle host;

    public final boolean resuming;

    public PauseToggleTask(final AppLifecycle host, final boolean resuming) {
        this.host = host;
        this.resuming = resuming;
    }

    @Override
    public final void run() {
        if (this.resuming) {
            if (this.host.game.settings.soundEnabled) {
                // The loop holds the collection's lock, so other code that also locks activeSounds
                // cannot change it mid-iteration.
                synchronized (this.host.game.activeSounds) {
                    final SuspendableIterator it = this.host.game.activeSounds.iterator();
                    while (it.hasNext()) {
                        ((Suspendable) it.next()).resume();
                    }
                }
                this.host.game.music.resume();
            }
            if (this.host.game.platform != null) {
                ((ClientPlatform) this.host.game.platform).player.resume();
            }
        } else {
            if (this.host.game.platform != null) {
                ((ClientPlatform) this.host.game.platform).player.pause();
            }
            if (this.host.game.settings.soundEnabled) {
                synchronized (this.host.game.activeSounds) {
                    final SuspendableIterator it = this.host.game.activeSounds.iterator();
                    while (it.hasNext()) {
                        ((Suspendable) it.next()).pause();
                    }
                }
                this.host.game.music.pause();
            }
        }
    }
}
