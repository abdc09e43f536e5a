/*
 * A token matcher for padding text that records nothing when it matches and never asks for a skip.
 */
package app.ui;

public final class PaddingMatcher
	extends TokenMatcher
	implements FlexibleMatcher
	
{
	public PaddingMatcher(String padding) {
		super(padding, UnicodeSetBuilder.DEFAULT);
	}
	@Override
	public final void onMatch(TextWindow collector, CopyableState cursor) {
	}
	@Override
	public final boolean shouldSkip(CopyableState cursor) {
		return false;
	}
	@Override
	public final String toString() {
		return "<PaddingMatcher>";
	}

}
