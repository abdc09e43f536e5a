package app.ui;

/**
 * What ModelScene waits on after it re-shows its view: the client holds it (GameClient.callback)
 * until the view is ready, and running it clears that wait. The code doesn't give this class; its
 * plainest form from ModelScene.
 */
public final class ReadyCallback implements Runnable {
    public final ModelScene scene;

    public ReadyCallback(ModelScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        GameClient client = GameGlobals.versionInfo;
        if (client != null && client.callback == this) {
            client.callback = null;
        }
    }
}
