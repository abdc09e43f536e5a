/*
 * Holds decoder setup values and working arrays, and builds fade windows. The constructor
 * allocates a fixed 2×2×2×2 tree of curve-table slots, and the static createRamp builds a window
 * whose sine-shaped edges rise from and fall back to zero.
 */
package app.ui;

public final class AudioBuffer {
    public int version;
    public int sampleRate;
    public int shortBlockSize;
    public int longBlockSize;
    public int channels;
    public int grainSize;
    public int fadeLength;
    public SetupInfo activeMixer;
    public ResidueDecoder[] grains;
    public Object[] pending;
    public long startTime;
    public long endTime;
    public float[][] window;
    public final Object[][] bufferSlots;
    public final float[][][][][] curveTable;

    /**
     * Every curveTable path four levels deep exists after construction, but the innermost float[]
     * entries and both bufferSlots rows stay null until something assigns them.
     */
    public AudioBuffer() {
        this.bufferSlots = new Object[2][];
        int count = 2;
        this.curveTable = new float[count][][][][];
        this.curveTable[0] = new float[count][][][];
        this.curveTable[1] = new float[count][][][];
        this.curveTable[0][0] = new float[count][][];
        this.curveTable[0][1] = new float[count][][];
        this.curveTable[1][0] = new float[count][][];
        this.curveTable[1][1] = new float[count][][];
        this.curveTable[0][0][0] = new float[count][];
        this.curveTable[0][0][1] = new float[count][];
        this.curveTable[0][1][0] = new float[count][];
        this.curveTable[0][1][1] = new float[count][];
        this.curveTable[1][0][0] = new float[count][];
        this.curveTable[1][0][1] = new float[count][];
        this.curveTable[1][1][0] = new float[count][];
        this.curveTable[1][1][1] = new float[count][];
    }

    /**
     * The rising edge is centred on length/4 and the falling edge on length - length/4, with 1.0
     * between them and 0 outside. For example, length 8 with leadIn 2 and leadOut 2 gives edges at
     * indices 1–2 and 5–6, ones at 3–4, and zeros at 0 and 7. The edges must fit inside the array,
     * or the writes throw.
     */
    public static float[] createRamp(int length, int leadIn, int leadOut) {
        float[] buf = new float[length];
        int quarter = length / 4;
        int startFrame = quarter - leadIn / 2;
        int endFrame = length - quarter - leadOut / 2;
        int startWindow = startFrame;
        int endWindow = startFrame + leadIn;
        int startWindowOut = endFrame;
        for (int i = 0; i < leadIn; ++i) {
            float x = (float) ((i + 0.5) / leadIn * 3.1415927410125732 / 2.0);
            float sinVal = (float) Math.sin(x);
            // The curve is sin(π/2 · sin²(x)), which reaches exactly 1 where x reaches π/2.
            float shapedRatio = (float) Math.sin((float) (sinVal * sinVal * 1.5707963705062866));
            buf[startWindow + i] = shapedRatio;
        }
        for (int i = endWindow; i < startWindowOut; ++i) {
            buf[i] = 1.0f;
        }
        // x is counted from the far end, so this edge mirrors the rising one and descends toward
        // zero.
        for (int i = 0; i < leadOut; ++i) {
            float x = (float) ((leadOut - i - 0.5) / leadOut * 3.1415927410125732 / 2.0);
            float sinVal = (float) Math.sin(x);
            float shapedRatio = (float) Math.sin((float) (sinVal * sinVal * 1.5707963705062866));
            buf[startWindowOut + i] = shapedRatio;
        }
        return buf;
    }
}
