/*
 * Holds ten long samples and a timeout of 900000, both fixed at construction.
 */
package app.ui;

public final class SampleBuffer2
{
    public final long[] samples;
    public final int capacity;
    public final int timeoutMs;

    public SampleBuffer2() {
        this.timeoutMs = Math.toIntExact(900000);
        this.capacity = 10;
        this.samples = new long[this.capacity];
    }
}
