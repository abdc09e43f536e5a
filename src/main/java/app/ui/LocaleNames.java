package app.ui;

// Name of a locale lookup mode.
public abstract class LocaleNames {

	/**
	 * Unknown modes map to the literal string "null", never to a null reference.
	 */
	public static String localeName(int v) {
		switch (v) {
		case 3:
			return "LOCALE_ONLY";
		case 2:
			return "LOCALE_ROOT";
		case 1:
			return "LOCALE_DEFAULT_ROOT";
		case 4:
			return "DIRECT";
		default:
			return "null";
		}
	}
}
