package app.ui;

import com.badlogic.gdx.Files.FileType;

/**
 * Switch case labels for the {@link FileType} constants.
 */
public abstract class ZoneKindSwitchMap {
    /**
     * Indexed by FileType ordinal; a constant that is not mapped stays 0.
     */
    public static final int[] FILE_LOCATION_CASES;

    static {
        int[] cases = FILE_LOCATION_CASES = new int[FileType.values().length];
        // Each lookup is guarded, so a constant missing at run time leaves its slot 0 instead of
        // failing class setup.
        try {
            cases[FileType.Internal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileType.Classpath.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileType.Absolute.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FILE_LOCATION_CASES[FileType.External.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
