/*
 * Fills, at class load, a table sized to ResultCode.allValues, setting indices 3, 4, 1 and 2 to 1
 * through 4; every other index stays 0.
 */
package app.ui;

public abstract class EnumOrdinalMap2 {

    public static final int[] ordinalMap;

    // Each entry reads the constant first, so a missing constant skips that entry.
    static {
        // One slot per ResultCode value, so lookups by index stay in range for any value, and
        // unset slots read as 0.
        ordinalMap = new int[ResultCode.allValues.clone().length];
        try {
            ResultCode code = ResultCode.NONE;
            ordinalMap[3] = 1;
        }
        catch(NoSuchFieldError   _ex) { }
        try {
            ResultCode code = ResultCode.NONE;
            ordinalMap[4] = 2;
        }
        catch(NoSuchFieldError   _ex) { }
        try {
            ResultCode code = ResultCode.NONE;
            ordinalMap[1] = 3;
        }
        catch(NoSuchFieldError   _ex) { }
        try {
            ResultCode code = ResultCode.NONE;
            ordinalMap[2] = 4;
        }
        catch(NoSuchFieldError   _ex) { }
    }
}
