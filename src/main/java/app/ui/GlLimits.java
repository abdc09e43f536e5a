package app.ui;

/**
 * The element counts of the draw calls that GlErrorChecker passes on: checkCount records each
 * one (the total and the largest). The code doesn't give this class; written from GlErrorChecker.
 */
public final class GlLimits {
    public static long totalCount;
    public static int maxCount;

    private GlLimits() {
    }

    public static void checkCount(int count) {
        totalCount += count;
        if (count > maxCount) {
            maxCount = count;
        }
    }
}
