/*
 * Checks a short code against tile ids, fixed ranges, single values and three lookup tables, and
 * throws IllegalArgumentException when none match.
 */
package app.ui;

public final class CodeValidator {

    public ThreadSafeFlags buffer = new ThreadSafeFlags();

    // Accepts only known codes; anything else is rejected.
    public static void validateCode(short code) {
        // Ranges are inclusive: 800 and 1010 pass, while 1011 passes only if a table or tile check
        // accepts it.
        if (FrameTable.isTileId(code)
                || (code >= 800 && code <= 1010)
                || code == 2567
                || code == 1533
                || (code >= 1045 && code <= 1502)
                || code == 1044
                || code == 1043
                || code == 1504
                || Utils.contains(code, ItemIdMap.allIds)
                || Utils.contains(code, CodeMapper.CODES)
                || Utils.contains(code, ReservedCodes.VALUES)) {
            return;
        }
        // The exception has no message.
        throw new IllegalArgumentException();
    }
}
