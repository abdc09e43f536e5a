package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Chat text with media tags: its visible length and its cut to a budget. */
class MarkupTextTrimmerTest {
	final MarkupTextTrimmer trimmer = new MarkupTextTrimmer();

	@Test
	void mediaTagsCountTwentyAndAreNeverSplit() {
		assertEquals(22, trimmer.visibleLength("a{M:xy}b"));
		assertEquals(4, trimmer.visibleLength("ab{x"));
		// the closing media tag needs 20 more than the 3 left after "ab", so it is dropped whole
		assertEquals("ab", trimmer.truncateToVisible(5, "ab{M:xy}"));
		assertEquals("a{M:xy}", trimmer.truncateToVisible(21, "a{M:xy}b"));
		assertEquals("", trimmer.truncateToVisible(3, null));
	}
}
