package app.ui;

import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.ULocale;
import java.text.Format;

/**
 * Makes a locale's number format of a style (0 plain number, as icu4j numbers its styles). The code
 * doesn't give the class: plainest form from PluralFormatter; icu4j's NumberFormat does the work.
 */
public final class NumberFormats {
    private NumberFormats() {
    }

    public static Format create(int style, LocaleHolder locale) {
        return NumberFormat.getInstance(new ULocale(locale.localeId), style);
    }
}
