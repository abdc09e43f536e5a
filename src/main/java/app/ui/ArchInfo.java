package app.ui;

import com.badlogic.gdx.utils.SharedLibraryLoader;

/**
 * The operating system and processor architecture of this machine, as the library's native
 * loader detects them.
 */
public final class ArchInfo {
	public static final OsFamily os = OsFamily.valueOf(SharedLibraryLoader.os.name()), family = os;
	public static final Arch arch = Arch.valueOf(SharedLibraryLoader.architecture.name());
	public static final Bitness bitness = Bitness.valueOf(SharedLibraryLoader.bitness.name());
}
