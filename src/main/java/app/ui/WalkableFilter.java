/*
 * Tests a character by CharTable.DEFAULT, not the given table: it passes if its type is 12 or its
 * type's bit lies outside the mask.
 */
package app.ui;

public final class WalkableFilter extends FlagChecker {
	public WalkableFilter (CharTable type) {
		super(type, 1);
	}

	@Override
	public final boolean isSet (int c) {
		CharTable mapSource;
		return (mapSource = CharTable.DEFAULT).typeOf(c) == 12 || (1 << mapSource.typeOf(c) & (294913 | CharTable.MASK)) == 0;
	}
}
