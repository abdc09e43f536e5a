package app.ui;

public final class DeferredUpdate3 extends NumberField {
    public final SpinBox host;

    /**
     * Keeps the spin box whose value is committed after each update.
     */
    public DeferredUpdate3(SpinBox spin, AnimationState ctx) { super(ctx); host = spin; }

    /**
     * The commit is posted twice, so it runs two queue turns later, after work already queued
     * behind this update.
     */
    @Override public void onUpdate() {
        super.onUpdate();
        // Queues a task that in turn queues the commit.
        ServiceRegistry.platformInfo.post(
            () -> ServiceRegistry.platformInfo.post(() -> host.commitValue()));
    }
}
