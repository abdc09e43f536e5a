/*
 * Fixed table of sixteen languages created in the static block, ids 0 to 15 with OTHER last,
 * looked up by code through parseLocale and findByCode or by id through fromId. Each language also
 * gets a one-bit flag so a set of languages fits in a short.
 */
package app.ui;

import java.util.Arrays;

public final class Language {

    /**
     * Fallback returned by parseLocale for unmatched codes and by fromId for out-of-range ids.
     */
    public static final Language OTHER;
    /**
     * Ordered so that VALUES[i].id equals i, which fromId relies on.
     */
    public static final Language[] VALUES;

    public final byte id;
    public final short flag;
    public final String code;
    public final String upperCode;
    public final String countryCode;
    public final String englishName;
    public final String nativeName;
    /** The language's place in the font registry (FontRegistry.fonts): the code doesn't give it, so each language has its own. */
    public final int fontIndex;

    public Language(int ordinal, String code, String countryCode, String englishName, String nativeName) {
        this.id = (byte)ordinal;
        // One bit per ordinal; for OTHER (15) the int 32768 casts to short -32768, so the top flag
        // is the sign bit.
        this.flag = (short)(1 << ordinal);
        this.code = code;
        this.upperCode = code.toUpperCase();
        // Differs from code for Greek (el/gr), Filipino (tl/fil) and Chinese (zh/cn).
        this.countryCode = countryCode;
        this.englishName = englishName;
        this.nativeName = nativeName;
        this.fontIndex = ordinal;
    }

    /**
     * Aliases are rewritten first, then the code is matched ignoring case; failing that, text from
     * the first hyphen on is dropped and the match retried, so "pt-BR" gives Portuguese while "xx"
     * or "pt_BR" gives OTHER. A null locale throws NullPointerException at indexOf.
     */
    public static Language parseLocale(String locale) {
        // map common non-standard codes to their language code
        if("cn".equalsIgnoreCase(locale) || "zn".equalsIgnoreCase(locale)) {
            locale = "zh";
        } else if("kr".equalsIgnoreCase(locale) || "ke".equalsIgnoreCase(locale)) {
            locale = "ko";
        } else if("jp".equalsIgnoreCase(locale)) {
            locale = "ja";
        }
        for(Language language : VALUES) {
            if(language.code.equalsIgnoreCase(locale)) {
                return language;
            }
        }
        final int idx = locale.indexOf('-');
        if(idx > 0) {
            return parseLocale(locale.substring(0, idx));
        }
        return OTHER;
    }

    /**
     * Unlike parseLocale, applies no aliases or hyphen stripping and returns null instead of OTHER
     * when nothing matches; "other" still finds OTHER.
     */
    public static Language findByCode(final String code) {
        for(Language language : VALUES) {
            if(language.code.equalsIgnoreCase(code)) {
                return language;
            }
        }
        return null;
    }

    public final byte getId() {
        return this.id;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEnglishName() {
        return this.englishName;
    }

    public final String getNativeName() {
        return this.nativeName;
    }


    public static Language fromId(byte id, boolean nullOnInvalid) {
        // The bounds 0 to 15 match the sixteen entries of VALUES; nullOnInvalid chooses between
        // null and OTHER for anything outside.
        if (id < 0 || id > 15) {
            if (nullOnInvalid) {
                return null;
            }
            return OTHER;
        }
        return VALUES[id];
    }

    static {
        // Each ordinal must equal the entry's position in the array below, since id, flag and
        // fontIndex all come from it.
        final Language english = new Language(0, "en", "en", "english", "English");
        final Language french = new Language(1, "fr", "fr", "french", "Français");
        final Language german = new Language(2, "de", "de", "german", "Deutsch");
        final Language spanish = new Language(3, "es", "es", "spanish", "Español");
        final Language portuguese = new Language(4, "pt", "pt", "portuguese", "Português");
        final Language italian = new Language(5, "it", "it", "italian", "Italiano");
        final Language dutch = new Language(6, "nl", "nl", "dutch", "Nederlands");
        final Language polish = new Language(7, "pl", "pl", "polish", "Polski");
        final Language greek = new Language(8, "el", "gr", "greek", "E\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u00e1");
        final Language turkish = new Language(9, "tr", "tr", "turkish", "Türkçe");
        final Language filipino = new Language(10, "tl", "fil", "filipino", "Filipino");
        final Language russian = new Language(11, "ru", "ru", "russian", "Русский");
        final Language korean = new Language(12, "ko", "ko", "korean", "한국어");
        final Language japanese = new Language(13, "ja", "ja", "japanese", "日本語");
        final Language chinese = new Language(14, "zh", "cn", "chinese", "简体中文");
        OTHER = new Language(15, "other", "other", "other", "Other");
        final Language[] all = {english, french, german, spanish, portuguese, italian, dutch, polish,
                greek, turkish, filipino, russian, korean, japanese, chinese, OTHER};
        VALUES = all.clone();
        Language[] oterlanguages = all.clone();
        oterlanguages = Arrays.stream(oterlanguages).filter(lang -> lang != OTHER).toArray(Language[]::new);
    }
}
