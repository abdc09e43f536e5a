package app.ui;

/**
 * A frame counter on the game clock: count frames, one step every period() milliseconds, shifted
 * by phaseOffset. It runs forth and back (0, 1, ..., count-1, ..., 1, 0, ...) unless looped(),
 * which makes it start again at 0 after the last frame. Subclasses may change the period or the
 * frames (PatternGenerator).
 */
public class Size {
    public final int frameCount;
    public final int basePeriod;
    public int phaseOffset;
    public boolean loop;

    public Size(int frameCount, int basePeriod) {
        this.frameCount = frameCount;
        this.basePeriod = basePeriod;
    }

    /** Makes the counter wrap to 0 after its last frame; returns this. */
    public final Size looped() {
        this.loop = true;
        return this;
    }

    /** Milliseconds a frame lasts. */
    public int period() {
        return this.basePeriod;
    }

    /** The frame the clock is on now. */
    public synchronized int nextFrame() {
        if (this.frameCount <= 1) {
            return 0;
        }
        long step = (Clock.ticks + (long) this.phaseOffset) / (long) this.period();
        if (this.loop) {
            return (int) (step % this.frameCount);
        }
        int cycle = 2 * (this.frameCount - 1);
        int position = (int) (step % cycle);
        return position < this.frameCount ? position : cycle - position;
    }

    public final int next() {
        return this.nextFrame();
    }
}
