package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The UI string table: texts by id, filled with arguments where the text holds "{n}". */
class TextTest {
	@Test
	void formatsATextWithItsArguments() {
		Text.put(990001, "{00} used {01} on {00}!");
		assertEquals("Ann used Potion on Ann!", Text.format(990001, "Ann", "Potion"));
		assertEquals("{00} used {01} on {00}!", Strings2.getString(990001));
	}

	@Test
	void showsTheIdOfAMissingText() {
		assertEquals("STRING_990002", Text.format(990002));
		// What the caller computed still shows after the id (a /ping round trip, its empty detail left out).
		assertEquals("STRING_990002 12", Text.format(990002, "12", ""));
		assertEquals("???", Text.lookup(990002, "???"));
	}

	@Test
	void tagsPickThePlaceholderOfEachArgument() {
		Text.put(990003, "{23} swapped with {06}. {DELAY_05}");
		assertEquals("B swapped with A. {DELAY_05}",
				Text.formatStyled(990003, new byte[] {6, 35}, "A", "B"));
	}

	@Test
	void resolvesStringPlaceholdersInsideAText() {
		Text.put(990004, "Mew");
		assertEquals("OT: Mew, {STRING_x}", Text.resolvePlaceholders("OT: {STRING_990004}, {STRING_x}"));
	}
}
