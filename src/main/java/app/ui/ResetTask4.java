/*
 * Sets the target's resetRequested, clears its pending, then calls doReset, in that order.
 */
package app.ui;

public final class ResetTask4
        implements Runnable
{

    public final ResetTarget owner;

    public ResetTask4(ResetTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ResetTarget target = this.owner;
        target.resetRequested = true;

        target.pending = null;
        target.doReset();
    }
}
