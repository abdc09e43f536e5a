package app.ui;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

/** A date format from a pattern such as "d.M.yy HH:mm", with the locale's names and digits. */
public final class PatternDateFormat extends TextProvider {
	public final String pattern;
	private final SimpleDateFormat format;

	public PatternDateFormat(LocaleHolder locale, String pattern) {
		this.pattern = pattern;
		this.format = new SimpleDateFormat(pattern, new ULocale(locale.localeId));
	}

	@Override
	public String format(Object date) {
		// SimpleDateFormat keeps its calendar between calls, and the UI formats from several threads.
		synchronized (format) {
			return format.format(date);
		}
	}
}
