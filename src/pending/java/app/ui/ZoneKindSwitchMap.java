package app.ui;

/**
 * Switch case labels for the {@link FileLocation} constants.
 */
public abstract class ZoneKindSwitchMap {
    /**
     * Indexed by FileLocation ordinal; a constant that is not mapped stays 0.
     */
    public static final int[] FILE_LOCATION_CASES;

    static {
        int[] cases = FILE_LOCATION_CASES = new int[FileLocation.values().length];
        // Each lookup is guarded, so a constant missing at run time leaves its slot 0 instead of
        // failing class setup.
        try {
            cases[FileLocation.Internal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileLocation.Classpath.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileLocation.Absolute.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileLocation.External.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
