/*
 * Tests PluralRuleSet both as RuleLoader loads it for a locale and as parsed from rule text,
 * checking the category select returns for whole and fractional counts. RuleLoader's second
 * argument picks the rule type: 0 gives the counting forms here, 1 the ordinal forms.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Plural rules from ICU's "plurals" data, parsed into the text code's conditions. */
class PluralRuleTest {

	@Test
	void russianCountsPickOneFewManyOrOther() {
		// 21 ends in 1 but not in 11, so it shares "one" with 1, while 11 falls into "many" and
		// the fraction 1.5 into "other".
		PluralRuleSet rules = RuleLoader.INSTANCE.rulesFor(new LocaleHolder("ru_RU"), 0);
		assertEquals("one", rules.select(1));
		assertEquals("one", rules.select(21));
		assertEquals("few", rules.select(3));
		assertEquals("many", rules.select(5));
		assertEquals("many", rules.select(11));
		assertEquals("other", rules.select(1.5));
	}

	@Test
	void englishOrdinalsAreTheirOwnRuleSet() {
		PluralRuleSet rules = RuleLoader.INSTANCE.rulesFor(new LocaleHolder("en"), 1);
		assertEquals("one", rules.select(1));
		assertEquals("two", rules.select(22));
		assertEquals("few", rules.select(3));
		assertEquals("other", rules.select(11));
	}

	@Test
	void ruleTextWithListsRangesAndNegation() {
		// For 27, 27 % 10 = 7 is in the list and 27 % 100 = 27 is outside 12..14, so it is "few".
		// For 13, 13 % 10 = 3 passes the first test but 13 % 100 = 13 is inside 12..14, so it is
		// "other". Text with no colon, or with no value after "=", is rejected.
		PluralRuleSet rules = PluralRuleSet.parse("few: n % 10 = 2..4,7 and n % 100 != 12..14; other: @integer 0~9");
		assertEquals("few", rules.select(27));
		assertEquals("few", rules.select(33));
		assertEquals("other", rules.select(13));
		assertEquals("other", rules.select(5));
		assertThrows(IllegalArgumentException.class, () -> PluralRuleSet.parse("one i = 1"));
		assertThrows(IllegalArgumentException.class, () -> PluralRuleSet.parse("one: i = "));
	}

	@Test
	void aLocaleWithoutDataHasNoRules() {
		// With no plural data, the locale gives null rather than a fallback, and DEFAULT answers
		// "other" even for 1.
		assertNull(RuleLoader.INSTANCE.rulesFor(new LocaleHolder("qq"), 0));
		assertEquals("other", PluralRuleSet.DEFAULT.select(1));
	}

	@Test
	void aNegativeNumberKeepsItsSignAsAFloat() {
		assertEquals(-2.5f, new DecimalValue(-2.5).floatValue());
	}
}
