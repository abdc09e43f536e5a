package app.ui;

/**
 * {@link Chooser} with a fixed three-slot table indexed by {@code FIRST/SECOND/THIRD}.
 *
 * <ul>
 *   <li>{@link #getPriority} returns the current time minus the slot's stored time, or the
 *       current time for unknown names, masked to a non-negative int.</li>
 *   <li>{@link #isEnabled} is always {@code true}.</li>
 *   <li>{@link #test} returns the slot's flag, or {@code false} for unknown names.</li>
 * </ul>
 */
public final class Rect implements Chooser {
    /** Time stamps subtracted from the current time, one per slot. */
    public final long[] startTimes = new long[3];
    /** Flag per slot returned by {@link #test}. */
    public final boolean[] pausedFlags = new boolean[3];

    @Override
    public int getPriority(InternedName flag) {
        long now = System.currentTimeMillis();
        int idx = -1;
        // The branches are checked in the order FIRST, THIRD, SECOND; names are compared by
        // reference, so only the exact interned instances match.
        if (flag == RenderContext.FIRST) {
            idx = 0;
        } else if (flag == RenderContext.THIRD) {
            idx = 2;
        } else if (flag == RenderContext.SECOND) {
            idx = 1;
        }

        if (idx >= 0) {
            // With no start time set, the elapsed time equals the full current time in
            // milliseconds.
            now -= this.startTimes[idx];
        }

        // Truncating to int and then masking the sign bit keeps the result non-negative, but it
        // wraps after about 24.8 days of difference.
        return (int)now & 2147483647;
    }

    @Override
    public boolean test(InternedName flag) {
        int idx = -1;
        if (flag == RenderContext.FIRST) {
            idx = 0;
        } else if (flag == RenderContext.THIRD) {
            idx = 2;
        } else if (flag == RenderContext.SECOND) {
            idx = 1;
        }

        return idx >= 0 && this.pausedFlags[idx];
    }

    @Override
    public boolean isEnabled(InternedName flag) {
        return true;
    }
}
