package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** A locale's date field display names, stored by field and width from its "fields" data. */
class StringSlotResolverTest {
	@Test
	void storesTheDisplayNameOfEachFieldAndWidth() {
		FieldDisplayNames names = new FieldDisplayNames();
		ResourceBundleLoader english = ResourceBundleLoader.load("com/ibm/icu/impl/data/icudata", "en");
		english.visitAll("fields/year", new StringSlotResolver(names));
		english.visitAll("fields/month-short", new StringSlotResolver(names));
		assertEquals("year", names.get(1, NameWidth.WIDE));
		assertEquals("mo.", names.get(3, NameWidth.ABBREVIATED));
		assertNull(names.get(0, NameWidth.WIDE));
	}
}
