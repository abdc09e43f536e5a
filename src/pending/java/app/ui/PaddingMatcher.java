package app.ui;

/**
 * Never matches and collects nothing, so padding consumes no input.
 */
public final class PaddingMatcher
	extends PatternBase
	implements Matcher
	
{
	public PaddingMatcher(String padding) {
		super(padding, UnicodeSetBuilder.DEFAULT);
	}
	@Override
	public final void collect(Collector collector, Cursor cursor) {
	}
	@Override
	public final boolean matches(Cursor cursor) {
		return false;
	}
	@Override
	public final String toString() {
		return "<PaddingMatcher>";
	}

}
