package app.ui;

/**
 * The repeat delay of a held key (GameConfig.canRunKeyCheck): the time in milliseconds before
 * which a held key does not act again, or -1 while no key is held.
 */
public final class KeyPressGate {
	public static long nextAllowedAt = -1;
}
