package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The chat and mail word filter: listed words, as whole words in any case, become "***". */
class ProfanityFilterTest {
	@AfterEach
	void restore() {
		GameConfig.wordFilterEnabled = false;
	}

	@Test
	void censorsAListedWordInAnyCase() {
		GameConfig.wordFilterEnabled = true;
		assertEquals("What the ***, hello", ProfanityFilter.censor("What the HELL, hello"));
	}

	@Test
	void leavesTextAloneWhenTheFilterIsOff() {
		GameConfig.wordFilterEnabled = false;
		assertEquals("What the HELL", ProfanityFilter.censor("What the HELL"));
	}
}
