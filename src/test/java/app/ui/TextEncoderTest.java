package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Joining values with a compiled two-argument pattern, {0} standing for the text so far. */
class TextEncoderTest {
	@Test
	void valuesGoWhereThePatternPutsThem() {
		// "{0}, {1}": argument count 2, then argument 0, a literal of 2 chars, argument 1
		assertEquals("a, b", new TextEncoder("a").appendEncoded(1, "\u0002\u0000\u0102, \u0001", "b").toString());
		// "{1} before {0}": the new value goes in front of the text so far
		assertEquals("b before a", new TextEncoder("a").appendEncoded(1, "\u0002\u0001\u0108 before \u0000", "b").toString());
	}
}
