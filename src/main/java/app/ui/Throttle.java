/*
 * Rate limiter on wall-clock milliseconds: a call passes only once the clock has reached
 * nextAllowedTime, and each pass sets that time intervalMs ahead. tryAcquire is synchronized, so
 * concurrent callers of it get at most one pass per interval; tryPass makes the same check without
 * locking. restart begins a new interval without a pass.
 */
package app.ui;

public final class Throttle
{
    /**
     * Starts at 0, so the first call after construction passes.
     */
    public long nextAllowedTime = 0;
    public int intervalMs;

    public Throttle(int intervalMs)
    {
        this.intervalMs = Math.toIntExact(intervalMs);
    }

    public final synchronized boolean tryAcquire()
    {
        if (System.currentTimeMillis() < nextAllowedTime)
            return false;
        // The clock is read again here, so the interval counts from after the check.
        nextAllowedTime = System.currentTimeMillis() + intervalMs;
        return true;
    }

    public final boolean tryPass() {
        if (System.currentTimeMillis() < nextAllowedTime)
            return false;
        nextAllowedTime = System.currentTimeMillis() + intervalMs;
        return true;
    }

    public final Throttle restart() {
        nextAllowedTime = System.currentTimeMillis() + intervalMs;
        return this;
    }



    @Override
    public final String toString()
    {
        // Turns negative once the interval has run out.
        return "MS Left: " + (nextAllowedTime - System.currentTimeMillis());
    }
}
