/*
 * Runnable that calls fillSlot on its RentalWindow with the byte it was built with.
 */
package app.ui;

public final class TargetFlagRunnable implements Runnable {
    public final RentalWindow target;
    public final byte value;

    public TargetFlagRunnable(RentalWindow target, byte value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.fillSlot(this.value);
    }
}
