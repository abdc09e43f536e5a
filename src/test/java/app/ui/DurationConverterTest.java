package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A custom GMT offset given as sign, hours, minutes and seconds becomes a fixed zone. */
class DurationConverterTest {
	@Test
	void signedOffsetGivesZoneIdAndMilliseconds() {
		TimeValue zone = (TimeValue) new DurationConverter().compute(null, new int[] {-1, 1, 2, 3});
		assertEquals("GMT-01:02:03", zone.getID());
		assertEquals(-3_723_000, zone.getRawOffset());
		assertEquals("GMT+05:30", ((TimeValue) new DurationConverter().compute(null, new int[] {1, 5, 30, 0})).getID());
	}
}
