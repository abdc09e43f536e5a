package app.ui;

// ─── Launch Task ─────────────────────────────────────────────────────────────
// Hands a new LaunchSequence to the platform info service.

public final class LaunchTask implements Runnable {
    /**
     * Each run creates a new LaunchSequence, so repeated runs start separate sequences.
     */
    @Override
    public final void run() {
        LaunchSequence sequence = new LaunchSequence();
        ServiceRegistry.platformInfo.post(sequence);
    }
}
