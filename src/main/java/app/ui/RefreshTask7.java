/*
 * Requests fresh stats from its owner window, passing false, only when the owner's scene has
 * nothing pending.
 */
package app.ui;

public final class RefreshTask7 implements Runnable
{
    public final StatsWindow owner;

    public RefreshTask7(StatsWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.scene.getPendingCount() == 0) {
            this.owner.requestStats(false);
        }
    }
}
