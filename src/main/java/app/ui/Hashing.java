/*
 * Converts ids between two numbering schemes. toLegacyId shifts 6000-6999 down by 1000 and
 * 7000-7999 down by 6000, and maps 1125 to 1018. toModernId does the reverse.
 */
package app.ui;

public abstract class Hashing {
    public static short toLegacyId(short localId) {
        if (localId >= 6000 && localId < 7000) {
            localId = (short) (localId - 1000);
        }
        // Runs after the first shift: 7500 becomes 1500, while 6500 becomes 5500 and stops there.
        if (localId >= 7000 && localId < 8000) {
            localId = (short) (localId - 6000);
        }
        if (localId == 1125) {
            localId = 1018;
        }
        return localId;
    }

    public static short toModernId(short localId) {
        // The early return keeps 1018 from also falling into the 1000-1999 shift, which would give
        // 7018. Otherwise 5500 becomes 6500, and 1500 becomes 7500.
        if (localId == 1018) {
            return 1125;
        }
        if (localId >= 5000 && localId < 6000) {
            localId = (short) (localId + 1000);
        }
        if (localId >= 1000 && localId < 2000) {
            localId = (short) (localId + 6000);
        }
        return localId;
    }
}
