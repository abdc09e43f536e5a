package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.icu.impl.ICUData;
import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.util.UResourceBundle;
import org.junit.jupiter.api.Test;

/** A locale's plural ranges read from the pluralRanges data: start, end and range form per row. */
class PluralRangesLoaderTest {
	@Test
	void readsTheRowsOfTheLocalesSet() {
		String set = UResourceBundle.getBundleInstance(ICUData.ICU_BASE_NAME, "pluralRanges").get("locales").getString("en");
		PluralRanges ranges = new PluralRanges();
		ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "pluralRanges").visitAll("rules/" + set, new PluralRangesLoader(ranges));
		assertEquals(ranges.forms.length / 3, ranges.filled);
		// "1-2 days": a range from one to other takes other
		boolean found = false;
		for (int row = 0; row < ranges.filled; row++) {
			if (ranges.forms[row * 3].plural == StandardPlural.ONE && ranges.forms[row * 3 + 1].plural == StandardPlural.OTHER) {
				assertEquals(StandardPlural.OTHER, ranges.forms[row * 3 + 2].plural);
				found = true;
			}
		}
		assertEquals(true, found);
	}
}
