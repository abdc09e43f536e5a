package app.ui;

import com.ibm.icu.util.ULocale;

/**
 * A Gregorian calendar in a zone and locale (TemporalConverter). The code doesn't give this class;
 * the text part is a renamed copy of ICU, so it is icu4j's GregorianCalendar.
 */
public class CalendarView extends com.ibm.icu.util.GregorianCalendar {
    public CalendarView(TimeZoneSource zone, LocaleHolder locale) {
        super(zone, new ULocale(locale.localeId));
    }
}
