/*
 * Accepts only the 26 regional indicator code points, U+1F1E6 to U+1F1FF.
 */
package app.ui;

public final class RegionalIndicatorRule extends FlagChecker {
	public RegionalIndicatorRule(CharProps table) {
		super(table,2);
	}

	@Override
	public final boolean isSet(int value) {
		return 127462 <= value && value <= 127487;
	}
}
