/*
 * Wraps an InventoryFrame so that run() calls resetPanels, letting the reset be passed anywhere a
 * Runnable is taken.
 */
package app.ui;

public final class TaskRunner3 implements Runnable {
    public final InventoryFrame task;

    public TaskRunner3(final InventoryFrame task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.resetPanels();
    }
}
