package app.ui;

/**
 * The operating system family the client runs on.
 */
public enum OsFamily {
	Windows, Linux, MacOsX, Android, IOS
}
