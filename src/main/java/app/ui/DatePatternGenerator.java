package app.ui;

import com.ibm.icu.text.DateTimePatternGenerator;
import com.ibm.icu.util.ULocale;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds a locale's best date pattern for a skeleton of fields ("Md" gives "M/d" in English, "d.M."
 * in German), from ICU's data. Callers cache one instance per locale id in cache, mark it frozen
 * and hand out clones.
 */
public final class DatePatternGenerator implements Cloneable {
	public static final Map cache = new HashMap<String, DatePatternGenerator>();

	public boolean frozen;
	private DateTimePatternGenerator generator;

	/** Loads the locale's patterns; with skipStandardPatterns only its skeleton data. */
	public void init(LocaleHolder locale, boolean skipStandardPatterns) {
		ULocale uLocale = new ULocale(locale.localeId);
		generator = skipStandardPatterns ? DateTimePatternGenerator.getInstanceNoStdPat(uLocale)
				: DateTimePatternGenerator.getInstance(uLocale);
	}

	public String bestPattern(String skeleton) {
		return generator.getBestPattern(skeleton);
	}

	/** A copy that is not frozen, with its own generator. */
	@Override
	public DatePatternGenerator clone() {
		DatePatternGenerator copy = new DatePatternGenerator();
		copy.generator = generator.clone();
		return copy;
	}
}
