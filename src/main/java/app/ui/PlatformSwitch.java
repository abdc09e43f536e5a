package app.ui;

/**
 * The case of Platform.isLegacyPlatform() for each platform index: 1 Windows (the XP and Vista
 * checks), 2 macOS (the os.version checks), 3 Linux (the 32-bit ARM check); 0 for the rest.
 */
public final class PlatformSwitch {
	public static final int[] indexMap = new int[Platform.ALL.length];

	static {
		indexMap[Platform.WINDOWS.index] = 1;
		indexMap[Platform.MAC.index] = 2;
		indexMap[Platform.LINUX.index] = 3;
	}

	private PlatformSwitch() {
	}
}
