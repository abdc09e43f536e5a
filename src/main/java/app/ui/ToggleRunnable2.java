/*
 * Switches the owner's buttons so that the primary one is active and the secondary one inactive,
 * in that order.
 */
package app.ui;

public final class ToggleRunnable2 implements Runnable {
    public final Session4 owner;

    public ToggleRunnable2(Session4 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.primaryButton.setActive(true);
        this.owner.secondaryButton.setActive(false);
    }
}
