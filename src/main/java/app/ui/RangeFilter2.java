package app.ui;

// Flag checker that tests whether an id's index lies within the range table's bounds.
public final class RangeFilter2 extends FlagChecker {
	public RangeFilter2(CharProps desc) {
		super(desc, 8);
	}

	@Override
	public final boolean isSet(int id) {
		RangeTable range = ServiceLocator.getMainInstance().host;
		int idx = range.indexOf(id);
		// The lower bound is inclusive and the upper bound exclusive.
		return range.start <= idx && idx < range.end;
	}
}
