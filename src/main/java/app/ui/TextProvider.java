package app.ui;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

/**
 * A date and time format. The locale's patterns come from ICU's data (com.ibm.icu), which the
 * renamed ICU copy in this package does not cover for dates.
 */
public abstract class TextProvider {

	/**
	 * The locale's format for a date style and a time style, each 0 full, 1 long, 2 medium, 3 short
	 * or -1 none: (3, -1) is a short date alone, (3, 2) a short date with a medium time.
	 */
	public static TextProvider create(int dateStyle, int timeStyle, LocaleHolder locale) {
		DateFormat format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, new ULocale(locale.localeId));
		return new PatternDateFormat(locale, ((SimpleDateFormat) format).toPattern());
	}

	/** A Date, or a Number of milliseconds since 1970, as text. */
	public abstract String format(Object date);
}
