package app.ui;

public final class PlatformFlags {
    /**
     * Evaluated once at class load; later changes to ArchInfo.os are not seen.
     */
    public static final boolean IS_MAC_OS = ArchInfo.os == OsFamily.MacOsX;

    private PlatformFlags() {}
}
