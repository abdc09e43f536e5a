package app.ui;

public final class DelayedTask {
    public final Event scheduler;
    /**
     * Delay in ticks; zero state means idle, positive means queued, negative values mark a task
     * being run.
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
            this.scheduler.tasks.add(this);
        } else if (this.state < 0) {
            this.state = -2;
        }

    }

    public final void stop() {
        if (this.state > 0) {
            this.state = 0;
            this.scheduler.tasks.remove(this);
        } else if (this.state < 0) {
            this.state = -3;
        }

    }
}
