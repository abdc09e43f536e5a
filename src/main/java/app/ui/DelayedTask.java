package app.ui;

import java.util.function.IntPredicate;

/** A timer on a root: after delayTicks ms of updates it runs action, again and again if repeating. */
public final class DelayedTask implements IntPredicate {
    public final Event scheduler;
    /**
     * Delay in ms. state is 0 while idle, the ms left while queued, and negative while the action
     * runs: -1, or -2 when it asked to start again, -3 when it asked to stop.
     */
    public int delayTicks = 10;
    public int state;
    public Runnable action;
    public boolean repeating = false;

    public DelayedTask(Event scheduler) {
        this.scheduler = scheduler;
    }

    public final void setDelay(int ticks) {
        if (ticks < 1) {
            throw new IllegalArgumentException("delay < 1");
        } else {
            this.delayTicks = ticks;
        }
    }

    public final void start() {
        if (this.state == 0) {
            this.state = this.delayTicks;
            this.scheduler.timers.add(this);
        } else if (this.state < 0) {
            this.state = -2;
        }

    }

    public final void stop() {
        if (this.state > 0) {
            this.state = 0;
            this.scheduler.timers.remove(this);
        } else if (this.state < 0) {
            this.state = -3;
        }

    }

    /** One update of the root, elapsed ms after the last; false when the timer stops. */
    @Override
    public final boolean test(int elapsed) {
        int left = this.state - elapsed;
        if (left > 0) {
            this.state = left;
            return true;
        }
        this.state = -1;
        if (this.action != null) {
            this.action.run();
        }
        if (this.state == -2 || this.state == -1 && this.repeating) {
            this.state = this.delayTicks;
            return true;
        }
        this.state = 0;
        return false;
    }
}
