package app.ui;

/**
 * Global levels that draw gates compare with their thresholds (ThresholdFilter reads slot 13). The
 * code doesn't give this class nor its size or who sets the slots: one slot per index used, all 0.
 */
public final class GlobalState {
    public static final float[] levels = new float[14];
}
