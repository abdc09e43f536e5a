package app.ui;

public final class SampleBuffer3 {
    public int count;
    public int readPos;
    public float level;
    /** The mean of the samples once the window is full (FloatCounter sets and reads it). */
    public float mean;
    public final float[] samples;

    /**
     * readPos and level start at zero; count keeps its default of zero.
     */
    public SampleBuffer3(int capacity) {
        super();
        this.readPos = 0;
        this.level = 0f;
        this.samples = new float[capacity];
    }
}
