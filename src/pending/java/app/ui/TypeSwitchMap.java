package app.ui;

public abstract class TypeSwitchMap {
    // Switch case number for each error code
    public static final int[] errorCodeIndex;

    static {
        // Sized from a cloned VALUES array so the shared array is not exposed; codes not listed
        // keep 0.
        int[] map = errorCodeIndex = new int[((ErrorCode2[]) ErrorCode2.VALUES.clone()).length];
        // Codes missing at run time leave their slot at 0 rather than failing class loading.
        try {
            map[ErrorCode2.NOT_FOUND.index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.INVALID_ARGUMENT.index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.PERMISSION_DENIED.index] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.TIMEOUT.index] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.UNAVAILABLE.index] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.ALREADY_EXISTS.index] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodeIndex[ErrorCode2.INTERNAL.index] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
