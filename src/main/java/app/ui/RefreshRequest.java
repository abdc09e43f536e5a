package app.ui;

/**
 * What NamedEntryAction posts to the platform thread once the saved login entries changed. The
 * code doesn't give the class; no screen in the code shows the saved entries (PauseTask reads
 * them afresh at each login), so there is nothing to refresh and it runs nothing.
 */
public final class RefreshRequest implements Runnable {
    @Override
    public final void run() {
    }
}
