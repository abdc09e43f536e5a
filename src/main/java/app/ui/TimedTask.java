/*
 * One-shot task that fixes its deadline at construction as the current time in milliseconds plus
 * delay. checkDone turns true once that time is reached, finish runs the stored Runnable, and
 * getGroupId is unsupported.
 */
package app.ui;

public final class TimedTask extends BaseScreen2 {
    public final Runnable l;
    public final long t;

    public TimedTask(long delay, Runnable r) {
        l = r;
        var expired = System.currentTimeMillis() + delay;
        t = expired;
    }

    @Override
    public final byte getGroupId() {
        throw new UnsupportedOperationException();
    }

    public final boolean isRecurring() {
        return false;
    }

    @Override
    public final void finish() {
        l.run();
    }

    @Override
    public final boolean checkDone() {
        // A zero or negative delay makes this true on the first check.
        return System.currentTimeMillis() >= t;
    }

}
