/*
 * Holds replaceable static predicates that remap ids to fixed values, plus a mobile platform check
 * and a bit test.
 */
package app.ui;

import java.util.function.IntPredicate;

public abstract class PlatformIdRemap {

    /**
     * Each predicate starts by rejecting every id, so remapId returns ids unchanged until a
     * predicate is reassigned.
     */
    public static IntPredicate idsMapTo66 = id -> false;
    public static IntPredicate idsUnused1 = id -> false;
    public static IntPredicate idsMapTo19 = id -> false;
    public static IntPredicate idsMapTo20 = id -> false;
    public static IntPredicate idsMapTo21 = id -> false;
    public static IntPredicate idsMapTo22 = id -> false;
    public static IntPredicate idsReserved1 = id -> false;
    public static IntPredicate idsReserved2 = id -> false;

    public static boolean isMobilePlatform() {
        PlatformType pt = ServiceRegistry.platformInfo.getPlatformType();
        // Only Android and iOS count as mobile.
        return pt == PlatformType.Android || pt == PlatformType.iOS;
    }

    /**
     * The predicates are tested in the order shown and the first match wins, so an id accepted by
     * both idsMapTo66 and idsMapTo19 returns 66.
     */
    public static int remapId(int id) {
        if (idsMapTo66.test(id)) {
            return 66;
        } else if (idsMapTo19.test(id)) {
            return 19;
        } else if (idsMapTo20.test(id)) {
            return 20;
        } else if (idsMapTo21.test(id)) {
            return 21;
        } else if (idsMapTo22.test(id)) {
            return 22;
        }

        return id;
    }

    public static boolean hasHighFlag(int id) {
        // Tests bit 8; for example 0x105 (261) gives true and 0xFF (255) gives false.
        return (id & 0x100) != 0;
    }

}
