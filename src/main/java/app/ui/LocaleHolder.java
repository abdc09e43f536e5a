package app.ui;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A locale id in ICU form, "language_Script_REGION_VARIANT@key=value;...", canonicalised by
 * LanguageTagBuilder. Its language, script, region and variant are an interned LocaleTag.
 */
public final class LocaleHolder {
    /** The root locale, "". */
    public static final LocaleHolder DEFAULT = new LocaleHolder(Locale.ROOT, "");

    private static Locale defaultJdkLocale;
    private static LocaleHolder defaultLocale;

    public final String localeId;
    private volatile LocaleTag info;
    private volatile Locale locale;

    public LocaleHolder(String id) {
        this(null, canonical(id));
    }

    public LocaleHolder(String language, String script, String region) {
        this(buildId(language, script, region, ""));
    }

    /** For an id already in canonical form, with the JDK locale it came from (or null). */
    public LocaleHolder(Locale locale, String id) {
        this.locale = locale;
        this.localeId = id;
    }

    /** The JDK's default locale as a LocaleHolder, rebuilt when the JDK default changes. */
    public static synchronized LocaleHolder getDefault() {
        Locale current = Locale.getDefault();
        if (!current.equals(defaultJdkLocale)) {
            defaultJdkLocale = current;
            defaultLocale = LocaleUtils.toLocaleKey(current);
        }
        return defaultLocale;
    }

    public static LocaleHolder current() {
        return getDefault();
    }

    public static LocaleHolder getLocale() {
        return getDefault();
    }

    /** The JDK default for a category: 1 display, 2 format. */
    public static LocaleHolder calendarLocale(int category) {
        return LocaleUtils.toLocaleKey(LocaleUtils.getDefaultLocale(category));
    }

    /** The canonical form of an id: "EN-us" gives "en_US", "deu_DEU" gives "de_DE". */
    public static String canonical(String id) {
        return new LanguageTagBuilder(id, false).toTagString();
    }

    /** LocaleAliasResolver's form: the canonical locale of a locale. */
    public static LocaleHolder canonical(LocaleHolder locale) {
        return new LocaleHolder(locale.localeId);
    }

    /** The locale as a BCP 47 language tag (LocalizedNumberFormat stores it so; parse reads it back). */
    public String getKey() {
        return new com.ibm.icu.util.ULocale(localeId).toLanguageTag();
    }

    /** LocaleAliasResolver's form: a BCP 47 language tag read into a locale (held as region). */
    public static Parsed parse(String tag) {
        return new Parsed(new LocaleHolder(null, com.ibm.icu.util.ULocale.forLanguageTag(tag).getName()));
    }

    /** What parse reads; the code doesn't give it beyond the locale it holds. */
    public static final class Parsed {
        public final LocaleHolder region;

        Parsed(LocaleHolder region) {
            this.region = region;
        }
    }

    /** A transformed-content field's value in its Unicode form (ICU's key/type data), or the value when ICU knows no other. */
    public static String decodeSubtag(String key, String value) {
        String type = com.ibm.icu.util.ULocale.toUnicodeLocaleType(key, value);
        return type == null ? value : type;
    }

    /** The id without its keywords, "en_US@calendar=japanese" gives "en_US". */
    public static String baseName(String id) {
        int at = id.indexOf('@');
        return at < 0 ? id : canonical(id.substring(0, at));
    }

    /**
     * The id with its last subtag removed, keeping the keywords: "en_US_POSIX" gives "en_US",
     * "en" gives "".
     */
    public static String parentOf(String id) {
        String keywords = "";
        int at = id.indexOf('@');
        if (at >= 0) {
            keywords = id.substring(at);
            id = id.substring(0, at);
        }
        int last = id.lastIndexOf('_');
        if (last < 0) {
            last = 0;
        } else {
            // An empty region, as in "en__POSIX", goes with the variant.
            while (last > 0 && id.charAt(last - 1) == '_') {
                last--;
            }
        }
        return id.substring(0, last) + keywords;
    }

    /** Joins the parts with '_'; a variant without a region keeps an empty region ("en__X"). */
    public static String buildId(String language, String script, String region, String variant) {
        StringBuilder id = new StringBuilder();
        if (language != null) {
            id.append(language);
        }
        if (script != null && !script.isEmpty()) {
            id.append('_').append(script);
        }
        if (region != null && !region.isEmpty()) {
            id.append('_').append(region);
        }
        if (variant != null && !variant.isEmpty()) {
            if (region == null || region.isEmpty()) {
                id.append('_');
            }
            id.append('_').append(variant);
        }
        return id.toString();
    }

    /** The legacy keyword key for a BCP 47 one ("ca" gives "calendar"), from ICU's key data. */
    public static String keyEncode(String key) {
        String legacy = com.ibm.icu.util.ULocale.toLegacyKey(key);
        return legacy == null ? key : legacy;
    }

    /** The legacy keyword value for a BCP 47 one ("gregory" gives "gregorian" for "calendar"). */
    public static String valueEncode(String key, String value) {
        String legacy = com.ibm.icu.util.ULocale.toLegacyType(key, value);
        return legacy == null ? value : legacy;
    }

    /** The locale with its likely script and region added from ICU's data: "zh" gives "zh_Hans_CN". */
    public static LocaleHolder maximize(LocaleHolder locale) {
        return new LocaleHolder(null,
                com.ibm.icu.util.ULocale.addLikelySubtags(new com.ibm.icu.util.ULocale(locale.localeId)).getName());
    }

    /** The BCP 47 language tag: "en_US@calendar=japanese" gives "en-US-u-ca-japanese". */
    public String languageTag() {
        return new com.ibm.icu.util.ULocale(localeId).toLanguageTag();
    }

    /** Language, script, region and variant. */
    public LocaleTag getInfo() {
        LocaleTag tag = info;
        if (tag == null) {
            LanguageTagBuilder parser = new LanguageTagBuilder(localeId, false);
            parser.readLanguage();
            String language = parser.out.toString();
            String script = parser.out.substring(parser.readScript());
            String region = parser.out.substring(parser.readRegion());
            String variant = parser.out.substring(parser.readVariants());
            info = tag = LocaleTag.intern2(language, script, region, variant);
        }
        return tag;
    }

    public String getName() {
        return localeId;
    }

    public String getBaseName() {
        return baseName(localeId);
    }

    /** LocaleStrings' name for getBaseName. */
    public String getLocaleTag() {
        return getBaseName();
    }

    /** The JDK locale for this one. */
    public Locale toLocale() {
        Locale l = locale;
        if (l == null) {
            locale = l = LocaleUtils.toLocale(this);
        }
        return l;
    }

    private Map<String, String> keywordMap() {
        @SuppressWarnings("unchecked")
        Map<String, String> map = new LanguageTagBuilder(localeId, false).getExtensions();
        return map;
    }

    /** The keyword names in order, or null when the id has none. */
    public Iterator<String> keys() {
        Map<String, String> map = keywordMap();
        return map.isEmpty() ? null : map.keySet().iterator();
    }

    /** The value of a keyword ("calendar", "rg", ...), or null. */
    public String getSetting(String key) {
        return keywordMap().get(StringUtils2.toLowerString(key.trim()));
    }

    /** A locale with the keyword set to the value, or removed when the value is null or empty. */
    public LocaleHolder withExtension(String key, String value) {
        Map<String, String> map = new TreeMap<>(keywordMap());
        key = StringUtils2.toLowerString(key.trim());
        if (value == null || value.isEmpty()) {
            map.remove(key);
        } else {
            map.put(key, value.trim());
        }
        StringBuilder id = new StringBuilder(getBaseName());
        char separator = '@';
        for (Map.Entry<String, String> keyword : map.entrySet()) {
            id.append(separator).append(keyword.getKey()).append('=').append(keyword.getValue());
            separator = ';';
        }
        return new LocaleHolder(null, id.toString());
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof LocaleHolder && localeId.equals(((LocaleHolder) other).localeId);
    }

    @Override
    public int hashCode() {
        return localeId.hashCode();
    }

    @Override
    public String toString() {
        return localeId;
    }
}
