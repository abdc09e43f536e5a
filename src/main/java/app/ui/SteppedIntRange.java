/*
 * Integer spinner whose values snap to a granularity. When granularity is positive, getCount and
 * getSize return min and max aligned by Decompressor, and setCount aligns a value, caps it at
 * getSize and raises it to getCount before storing it. stepFor is a separate static helper that
 * returns a power-of-ten step.
 */
package app.ui;

/**
* 限制整型最大最小約束
*/
public final class SteppedIntRange extends Spinner {
    public int granularity;

    public SteppedIntRange(int minimum, int maximum, int value, int granularity) {
        super(minimum, maximum, value);
        this.granularity = granularity;
        // Runs the overriding setCount, so the starting value is aligned and clamped like any
        // later one.
        setCount(value);
    }

    // 按位數計算步長，至少為1
    public static int stepFor(int limit, int digits) {
        // Example: stepFor(1000, 2) truncates log10(999) + 1 to 3 digits, takes the larger of 2
        // and 3, and returns 10^(3-2) = 10.
        return digits < 1 ? 1 : Math.max(1, (int) Math.pow(10.0D, Math.max(digits, (int) (Math.log10(limit - 1) + 1.0D)) - digits));
    }

    @Override
    public int getMultiplier() {
        return this.granularity;
    }

    @Override
    public void setCount(int value) {
        if (this.granularity > 0)
            value = Decompressor.alignValue(value, this.granularity);

        if (value > this.getSize())
            value = this.getSize();

        if (value < this.getCount())
            value = this.getCount();

        super.setCount(value);
    }

    @Override
    public int getSize() {
        return granularity > 0 ? Decompressor.alignMaximum(this.max, this.granularity) : this.max;
    }

    @Override
    public int getCount() {
        return this.granularity > 0 ? Decompressor.alignMinimum(this.min, this.granularity) : this.min;
    }
}
