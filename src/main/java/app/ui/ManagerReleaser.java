/*
 * On dispose, removes its application's controller hub from the shared Controllers.managers set
 * and logs how many remain, while resume and pause do nothing.
 */
package app.ui;

import com.badlogic.gdx.utils.ObjectSet;

/**
 * Removes the manager of an application from the shared manager set when disposed.
 */
public final class ManagerReleaser implements Suspendable {
    public final ControllerHub appManager;

    public ManagerReleaser(final ControllerHub appManager) {
        this.appManager = appManager;
    }

    @Override
    public final void resume() { }

    @Override
    public final void pause() { }

    @Override
    public final void dispose() {
        final ObjectSet<ControllerHub> managers = Controllers.managers;
        managers.remove(appManager);
        // The size is read after removal, so the logged count excludes this manager.
        ServiceRegistry.platformInfo.log(
            "Controllers",
            "removed manager for application, " + managers.size + " managers active"
        );
    }
}
