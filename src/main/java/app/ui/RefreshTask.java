package app.ui;

/**
 * Runnable task that refreshes the client after a scheduled move: updateMovement skipped the
 * player's cell while the client was suspended, so it runs again once the flag is cleared.
 */
public final class RefreshTask implements Runnable
{
    @Override
    public final void run()
    {
        // Runs on whatever thread executes the task and needs versionInfo to be initialized.
        GameGlobals.versionInfo.updateMovement();
    }
}
