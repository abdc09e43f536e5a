/*
 * Listener that moves the screen on one stage, whether its operation completes or is cancelled.
 */
package app.ui;

public final class CounterListener4 implements Callback {
    public final ClimaxDemoScreen stats;

    public CounterListener4(ClimaxDemoScreen statsScreen) {
        this.stats = statsScreen;
    }

    @Override
    public final void onComplete() {
        stats.stage++;
    }

    @Override
    public final void onCancel() {
        stats.stage++;
    }
}
