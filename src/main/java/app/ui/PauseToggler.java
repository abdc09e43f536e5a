/*
 * Stores the given flag as the window's headless state and, only when the settings' resizable2
 * flag is set, pauses or resumes every draw-list entry and then the renderer.
 */
package app.ui;

public final class PauseToggler implements Runnable {
    public final boolean paused;
    public final WindowIconifyListener context;

    public PauseToggler(WindowIconifyListener listener, boolean shouldPause) {
        this.context = listener;
        this.paused = shouldPause;
    }

    @Override
    public final void run() {
        RenderableMarker marker;
        if ((marker = this.context.window.marker) != null) {
            marker.getClass();
        }

        // The assignment both stores the flag and picks the branch.
        if (this.context.window.headless = this.paused) {
            // Pause objects and renderer when headless
            if (this.context.window.settings.resizable2) {
                // The draw list is locked while iterating; any entry that is not Suspendable makes
                // the cast throw ClassCastException.
                synchronized (this.context.window.drawList) {
                    for (Object obj : this.context.window.drawList) {
                        ((Suspendable) obj).pause();
                    }
                }
                // The renderer follows the objects, both when pausing and when resuming.
                this.context.window.renderer.pause();
            }
        } else if (this.context.window.settings.resizable2) {
            // Resume objects and renderer when active
            synchronized (this.context.window.drawList) {
                for (Object obj : this.context.window.drawList) {
                    ((Suspendable) obj).resume();
                }
            }
            this.context.window.renderer.resume();
        }
    }
}
