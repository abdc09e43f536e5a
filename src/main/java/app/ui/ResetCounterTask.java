/*
 * Runnable that sets the given ElevatorController's phase back to 0 each time it runs.
 */
package app.ui;

/**
 * Resets the owner's phase to zero.
 */
public final class ResetCounterTask implements Runnable {
    public final ElevatorController owner;

    public ResetCounterTask(ElevatorController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.phase = 0;
    }
}
