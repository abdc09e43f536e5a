package app.ui;

import java.util.Locale;

/**
 * ISO 639 language and ISO 3166 region codes, two-letter and three-letter at the same index,
 * taken from the JDK's tables. The ALT tables would list withdrawn codes, which the JDK does not
 * keep, so they are empty.
 */
public abstract class LocaleCodes {
    public static final String[] LANGUAGE_CODES = Locale.getISOLanguages();
    public static final String[] LANGUAGE_CODES_3 = new String[LANGUAGE_CODES.length];
    public static final String[] REGION_CODES = Locale.getISOCountries();
    public static final String[] REGION_CODES_3 = new String[REGION_CODES.length];
    public static final String[] ALT_LANGUAGE_CODES = {};
    public static final String[] ALT_LANGUAGE_CODES_3 = {};
    public static final String[] ALT_REGION_CODES = {};
    public static final String[] ALT_REGION_CODES_3 = {};

    static {
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            LANGUAGE_CODES_3[i] = new Locale(LANGUAGE_CODES[i]).getISO3Language();
        }
        for (int i = 0; i < REGION_CODES.length; i++) {
            REGION_CODES_3[i] = new Locale("", REGION_CODES[i]).getISO3Country();
        }
    }

    /** The index of the code in the table, or -1. */
    public static int indexOf(String code, String[] table) {
        for (int i = 0; i < table.length; i++) {
            if (table[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }
}
