/*
 * Wraps an Updatable as a Runnable, so each run calls the owner's update once.
 */
package app.ui;

public final class OwnerTask2 implements Runnable {
    public final Updatable owner;

    public OwnerTask2(Updatable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.update();
    }
}
