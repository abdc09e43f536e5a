package app.ui;

/**
 * The fallback codes LanguageMapParser uses when an entry names no preferred code (its "allowed"/"preferred" hour
 * formats). The code doesn't give this class; the plainest fallback is the 24-hour format "H".
 */
public final class LanguageDefaults {
	public static final String[] codes = {"H"};
}
