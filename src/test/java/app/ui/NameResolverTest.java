package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** A region's currency: the legal tender in use first, from the supplemental currency data. */
class NameResolverTest {
	@Test
	void regionGivesItsCurrencyAndUnknownGivesNone() {
		assertEquals("EUR", ((BaseCurrency) new NameResolver().compute("DE", null)).code);
		assertEquals("JPY", ((BaseCurrency) new NameResolver().compute("JP", null)).code);
		assertNull(new NameResolver().compute("ZZ9", null));
	}
}
