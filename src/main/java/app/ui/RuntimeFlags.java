package app.ui;

/**
 * Switches read at run time. The code doesn't give this class: SafeZipOutputStream closes its file only
 * while closeArchives is set, and nothing sets it, so it starts on (an archive is closed as usual).
 */
public final class RuntimeFlags {
    public static boolean closeArchives = true;

    private RuntimeFlags() {
    }
}
