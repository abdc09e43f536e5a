/*
 * When the target's slotIndex2 is not -1, submits a DeferredSwapTask for it to TaskRunner.DEFAULT
 * with 0. Otherwise it does nothing.
 */
package app.ui;

public final class DispatchTask4 implements Runnable {
    public final Task2 target;

    public DispatchTask4(Task2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.target.slotIndex2 != -1) {
            TaskRunner.DEFAULT.submit(new DeferredSwapTask(this.target), 0);
        }

    }
}
