/*
 * Accumulates float samples: add updates the running count, total, average and latest value, and,
 * when a window is set, keeps a ring of recent samples whose mean becomes value. Min and max then
 * track value. reset restores the empty state. The constructor calls it, and so does libGDX's
 * Poolable contract when the object is returned to a pool.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Counts added values and keeps their total, extremes, average and latest value; with a
 * window larger than one, {@link #value} is the mean of the last samples.
 */
public final class FloatCounter implements Poolable {

    public final SampleBuffer3 window;
    public int count;
    public float total;
    public float min;
    public float max;
    public float average;
    public float latest;
    public float value;

    public FloatCounter(final int window) {
        // A window of 0 or 1 needs no buffer, so value then simply mirrors each added sample.
        this.window = (window <= 1) ? null : new SampleBuffer3(window);
        reset();
    }

    public final void add(final float value) {
        this.latest = value;
        this.total += value;
        this.count++;
        this.average = this.total / this.count;
        if (this.window != null) {
            final SampleBuffer3
            window;
            window = this.window;
            // readPos counts the filled slots and stops at the array length, while count is the
            // next write index and wraps back to 0. With length 3, adding 2, 4 and 6 fills the
            // ring and gives value 4. Adding 8 then overwrites slot 0, giving (8+4+6)/3 = 6.
            if (window.readPos < window.samples.length) {
                window.readPos++;
            }
            window.samples[window.count++] = value;
            if (window.count > window.samples.length - 1) {
                window.count = 0;
            }
            if (window.readPos >= window.samples.length) {
                float sum = 0.0f;
                for (int i = 0; i < window.samples.length; i++) {
                    sum += window.samples[i];
                }
                window.mean = sum / window.samples.length;
                this.value = window.mean;
            } else {
                // Until the ring is full, value stays 0 rather than holding a partial mean.
                this.value = 0.0f;
            }
        } else {
            this.value = value;
        }
        // min and max follow the windowed mean only once the window is full
        if (this.window != null) {
            if (this.window.readPos < this.window.samples.length) {
                return;
            }
        }
        if (this.value < this.min) {
            this.min = this.value;
        }
        if (this.value > this.max) {
            this.max = this.value;
        }
    }

    @Override
    public final void reset() {
        this.count = 0;
        this.total = 0.0f;
        // Starting from the extreme floats lets the first qualifying value replace both bounds.
        this.min = Float.MAX_VALUE;
        this.max = -Float.MAX_VALUE;
        this.average = 0.0f;
        this.latest = 0.0f;
        this.value = 0.0f;
        if (this.window != null) {
            this.window.readPos = 0;
            this.window.count = 0;
            for (int i = 0; i < this.window.samples.length; i++) {
                this.window.samples[i] = 0.0f;
            }
        }
    }

    @Override
    public final String toString() {
        return "FloatCounter{" +
               "count=" + this.count +
               ", total=" + this.total +
               ", min=" + this.min +
               ", max=" + this.max +
               ", average=" + this.average +
               ", latest=" + this.latest +
               ", value=" + this.value +
               '}';
    }
}
