/*
 * Reports whether a character lies in one of nine half-open ranges [ranges[i], ranges[i+1]),
 * listed in ascending order in CharTable.
 */
package app.ui;

public final class RangeFilter extends FlagChecker {

	public RangeFilter(CharTable filter) {
		super(filter, 19);
	}

	@Override
	public final boolean isSet(int c) {
		for (int i = 0; i < 18; i += 2) {
			if (c < CharTable.ranges[i]) {
				return false;
			}
			if (c < CharTable.ranges[i + 1]) {
				return true;
			}
		}
		return false;
	}
}
