/*
 * Returns the mean of the ten samples using truncating long division, with slots never written
 * counted as zero.
 */
package app.ui;

public final class RollingAverage {
	public final long[] samples = new long[10];
	public int index = 0;

	public final long average() {
		long sum = 0L;

		for(int i = 0; i < this.samples.length; ++i) {
			sum += this.samples[i];
		}

		return sum / (long)this.samples.length;
	}
}
