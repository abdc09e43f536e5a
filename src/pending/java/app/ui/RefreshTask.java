package app.ui;

/**
 * Runnable task that refreshes version info.
 */
public final class RefreshTask implements Runnable
{
    @Override
    public final void run()
    {
        // Runs on whatever thread executes the task and needs versionInfo to be initialized.
        GameGlobals.versionInfo.refresh();
    }
}
