/*
 * Callback that moves the given demo screen on by one stage when it completes; cancelling leaves
 * the stage unchanged.
 */
package app.ui;

public final class CounterListener3 implements Callback {
    public final ClimaxDemoScreen counter;

    public CounterListener3(ClimaxDemoScreen counter) {
        this.counter = counter;
    }

    @Override
    public void onComplete() {
        this.counter.stage++;
    }

    @Override
    public void onCancel() {

    }
}
