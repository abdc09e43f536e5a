/*
 * A progress value named "love-meter" that, on each update, moves currentValue toward targetValue
 * in timed steps instead of jumping, and shows the result as a fraction of maxValue.
 */
package app.ui;

public final class LoveMeter extends Condition
{
    public boolean started;
    public long lastTickTime;
    public int targetValue;
    public int currentValue;
    public int maxValue;

    public LoveMeter() {
        this.started = false;
        this.lastTickTime = 0L;
        this.targetValue = 100;
        this.currentValue = 100;
        this.maxValue = 100;
        this.setName("love-meter");
    }

    @Override
    public final void update(final Event event) {
        super.update(event);
        if (this.currentValue == this.targetValue) {
            // Integer math truncates to a whole percent first: 57 of 100 gives 0.57, and 200 of
            // 300 gives 66, then 0.66.
            this.setValue(this.currentValue * 100 / this.maxValue / 100.0f);
            return;
        }
        // Number of 40 ms steps elapsed since the last tick
        int n;
        if (this.started) {
            final long lastTickTime = this.lastTickTime;
            // 130 ms elapsed gives n = 3; lastTickTime advances by 120, so the 10 ms left over
            // counts toward the next step.
            n = (int)(Clock.now - lastTickTime) / 40;
            if (n < 1) {
                return;
            }
            this.lastTickTime = lastTickTime + n * 40;
        }
        else {
            this.started = true;
            // The first update that moves the value takes one step and starts the clock.
            n = 1;
            this.lastTickTime = Clock.now;
        }
        if (this.currentValue > this.targetValue) {
            // Each step is 5% of maxValue, but at least 1: 5 for a maximum of 100 and 1 for a
            // maximum of 10; clamping stops the value at the target.
            this.currentValue -= (int)Math.max(1.0, this.maxValue * 0.05) * n;
            if (this.currentValue < this.targetValue) {
                this.currentValue = this.targetValue;
            }
        }
        else {
            this.currentValue += (int)Math.max(1.0, this.maxValue * 0.05) * n;
            if (this.currentValue > this.targetValue) {
                this.currentValue = this.targetValue;
            }
        }
        this.setValue(this.currentValue * 100 / this.maxValue / 100.0f);
    }
}
