package app.ui;

import com.ibm.icu.util.MeasureUnit.MeasurePrefix;

/**
 * A unit prefix given as SortKey3 holds it, its place in icu4j's MeasurePrefix list counted from 1
 * (13 is ONE): its base (10, or 1024 for the binary prefixes) and its power. The code doesn't give
 * this class.
 */
public final class SortUtil {
    private SortUtil() {
    }

    public static MeasurePrefix prefixOf(int weight) {
        return MeasurePrefix.values()[weight - 1];
    }

    public static int layerOf(int weight) {
        return prefixOf(weight).getBase();
    }

    public static int baseWeight(int weight) {
        return prefixOf(weight).getPower();
    }
}
