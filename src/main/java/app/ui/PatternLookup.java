package app.ui;

import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.util.ULocale;

/**
 * A locale's number pattern of a style in a numbering system (LocaleFormats). The code doesn't
 * give this class; the patterns are icu4j's locale data.
 */
public final class PatternLookup {
    /** The plain number style. */
    public static final int DEFAULT_STYLE = NumberFormat.NUMBERSTYLE;

    private PatternLookup() {
    }

    public static String getPattern(LocaleHolder locale, String numberingSystem, int style) {
        return NumberFormat.getPatternForStyleAndNumberingSystem(new ULocale(locale.localeId), numberingSystem, style);
    }
}
