/*
 * Tests a code point against fixed tables in CharProps, passing 17 to the FlagChecker base.
 */
package app.ui;

public final class CharRangeMatcher extends FlagChecker {
	public final int rangeId;

	public CharRangeMatcher(CharProps props, int rangeId) {
		super(props, 17);
		this.rangeId = rangeId;
	}

	@Override
	public final boolean isSet(int codePoint) {
		if (this.rangeId == 74) {
			int index = 0;

			// RANGES holds sorted [start, end) pairs
			while (true) {
				int[] ranges = CharProps.RANGES;
				// Ten ints cover five pairs; a code point past the last pair falls through to the
				// SPECIAL check.
				if (index >= 10) {
					break;
				}

				if (codePoint < ranges[index]) {
					return false;
				}

				if (codePoint < ranges[index + 1]) {
					return true;
				}

				index += 2;
			}
		}

		int[] special;
		// Code points below SPECIAL[0] fail at once; otherwise the first 13 entries are scanned
		// for an exact match.
		if (codePoint < (special = CharProps.SPECIAL)[0]) {
			return false;
		} else {
			int count = 13;
			for (int k = 0; k < count; ++k) {
				if (codePoint == special[k]) {
					return true;
				}
			}

			return false;
		}
	}
}
