package app.ui;

import com.ibm.icu.text.LocaleDisplayNames;
import com.ibm.icu.util.ULocale;

/**
 * Display names of locales and regions (ZoneNameFormatter names a zone by its region's name). The
 * code doesn't give this class; the text part is a renamed copy of ICU, so it is icu4j's
 * LocaleDisplayNames.
 */
public final class ZoneNameGenerator {
    public final LocaleDisplayNames names;

    public ZoneNameGenerator(LocaleDisplayNames names) {
        this.names = names;
    }

    public static ZoneNameGenerator create(LocaleHolder locale) {
        return new ZoneNameGenerator(LocaleDisplayNames.getInstance(new ULocale(locale.localeId)));
    }
}
