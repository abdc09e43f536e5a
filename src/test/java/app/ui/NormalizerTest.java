/*
 * Runs text through the main normalizer instance, whose secondaryService decomposes and whose
 * primaryService composes, as the assertions show. It also checks isSafe on both services,
 * appending to a builder that already holds text, and a UnicodeSet built from an ICU property.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** NFC text decomposed and composed again through the loaded normalization data, and a property's code point set. */
class NormalizerTest {
	@Test
	void decomposesComposesAndReordersMarks() {
		ServiceLocator nfc = ServiceLocator.getMainInstance();
		assertEquals("e\u0301", nfc.secondaryService.appendEscaped("\u00e9", new StringBuilder()).toString());
		assertEquals("\u00e9", nfc.primaryService.appendEscaped("e\u0301", new StringBuilder()).toString());
		// below (220) sorts before above (230) whatever order they came in
		assertEquals("a\u0323\u0301", nfc.secondaryService.appendEscaped("a\u0301\u0323", new StringBuilder()).toString());
		// Plain ASCII needs no change, while é is not safe for the decomposing side.
		assertTrue(nfc.primaryService.isSafe("abc"));
		assertFalse(nfc.secondaryService.isSafe("\u00e9"));
	}

	@Test
	void appendingToTextKeepsItNormalized() {
		StringBuilder text = new StringBuilder("e");
		// The appended combining acute joins the "e" already in the builder, giving é followed by
		// x.
		ServiceLocator.getMainInstance().primaryService.appendUnescaped("\u0301x", text);
		assertEquals("\u00e9x", text.toString());
	}

	@Test
	void aPropertySetKeepsEveryRunOfItsCodePoints() {
		// The set holds every run of the property, including a code point outside ASCII, U+3000.
		UnicodeSetBuilder space = UnicodeSets.buildSet(com.ibm.icu.lang.UProperty.WHITE_SPACE);
		assertTrue(space.contains('\t'));
		assertTrue(space.contains(' '));
		assertTrue(space.contains(0x3000));
		assertFalse(space.contains('a'));
	}
}
