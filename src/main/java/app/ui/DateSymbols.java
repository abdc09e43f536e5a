package app.ui;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

/**
 * The date format symbols of one locale and calendar type, made by SplitKeyFunction from its
 * "locale+type" cache keys. The code doesn't give this class; the text part is a renamed copy of
 * ICU, so it is icu4j's DateFormatSymbols for that calendar.
 */
public final class DateSymbols extends com.ibm.icu.text.DateFormatSymbols {
    public DateSymbols(LocaleHolder locale, String calendarType) {
        super(Calendar.getInstance(new ULocale(locale.localeId).setKeywordValue("calendar", calendarType)),
                new ULocale(locale.localeId));
    }
}
