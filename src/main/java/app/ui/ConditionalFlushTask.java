/*
 * Attaches or detaches the owner's login scene according to the enabled flag. When enabled and the
 * scene has no parent, it is added as a layer on the root's container. When disabled, it is
 * removed from its parent if it has one.
 */
package app.ui;

public final class ConditionalFlushTask implements Runnable {
    public final GameRoot owner;
    public final boolean enabled;

    public ConditionalFlushTask(GameRoot owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (enabled) {
            GameRoot page = owner;
            LoginScene loginScene = page.loginScene;
            // A null parent means the scene is not attached yet.
            if (loginScene.parent == null) {
                page.addLayer(page.getContainer(), loginScene);
                return;
            }
        }
        if (!enabled) {
            LoginScene loginScene = owner.loginScene;
            if (loginScene.parent != null) {
                loginScene.parent.removeChild(loginScene);
            }
        }
    }
}
