package app.ui;

/**
 * Tracks a countdown in seconds.
 */
public final class Countdown {

    public static final Logger2 LOG = LogFactory.getLogger(Countdown.class);

    public boolean timed = false;

    public int baseSeconds = 0;

    public int maxSeconds = -1;

    public int startTime;

    public int elapsedSeconds = 0;

    /**
     * Returns the seconds remaining, capped at the maximum when one is set; if untimed, the base value is returned
     */
    public final int remainingSeconds() {
        if (!timed)
            return baseSeconds;

        // Elapsed time uses whole seconds since the epoch, so startTime must be in the same unit;
        // remaining goes negative once the base is used up.
        int elapsed = (int) (System.currentTimeMillis() / 1000) - this.startTime;
        int remaining = this.baseSeconds - elapsed;
        // A maxSeconds of zero or below means no cap; with base 90, max 60 and 10 elapsed, 80 is
        // returned as 60.
        if (this.maxSeconds > 0 && remaining > this.maxSeconds)
            remaining = this.maxSeconds;
        return remaining;
    }
}
