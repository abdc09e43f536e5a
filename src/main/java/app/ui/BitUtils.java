package app.ui;

/** Bit tests on masks (CameraInputController's pointer mask); the code doesn't give the class. */
public final class BitUtils {
    /** True when exactly one bit is set. */
    public static boolean isSingleBit(int mask) {
        return Integer.bitCount(mask) == 1;
    }
}
