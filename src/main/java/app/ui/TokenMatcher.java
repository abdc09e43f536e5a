/*
 * Currency matcher that accepts either a literal prefix or one code point from a character class,
 * and calls the subclass's onMatch after consuming either. The other CurrencyMatcher methods
 * forward to matches, acceptsMore and the empty prepare. shouldSkip lets a subclass opt out for a
 * given state.
 */
package app.ui;

public abstract class TokenMatcher implements CurrencyMatcher {
	
	public final String prefix;
	public final UnicodeSetBuilder charClass;
	
	public TokenMatcher(final String prefix, final UnicodeSetBuilder predicate) {
		this.prefix = prefix;
		this.charClass = predicate;
	}
	
	public TokenMatcher(final com.ibm.icu.impl.StaticUnicodeSets.Key spec) {
		this.prefix = "";
		// With an empty prefix, only the character class can produce a match.
		this.charClass = CharClasses.fromSpec(spec);
	}
	
	public abstract boolean shouldSkip(final CopyableState cond);
	
	public abstract void onMatch(final TextWindow window, final CopyableState cond);
	
	@Override
	public final boolean acceptsMore(final TextWindow window, final CopyableState cond) {
		if (shouldSkip(cond)) return false;
		int matched = 0;
		if (!prefix.isEmpty()) {
			matched = window.commonPrefixLength(prefix, window.ignoreCase);
			if (matched == prefix.length()) {
				window.advance(prefix.length());
				onMatch(window, cond);
				return false;
			}
		}
		if (window.acceptsCurrent(charClass)) {
			// charCount advances by 2 for a supplementary code point and by 1 otherwise.
			window.start += Character.charCount(window.currentCodePoint());
			onMatch(window, cond);
			return false;
		}
		// True means the window ran out inside the prefix, so more text could still complete it.
		// Example: prefix "US$" and window "US" give matched 2, equal to the 2 remaining chars.
		// With an empty prefix this holds only for an empty window.
		return matched == window.end - window.start;
	}

	@Override
	public final boolean matches(final TextWindow window) {
		return window.acceptsCurrent(charClass) || window.startsWith(prefix);
	}

	@Override
	public final void prepare(final CopyableState cond) {}

	@Override
	public final boolean canUse(final TextWindow window) {
		return matches(window);
	}

	@Override
	public final boolean canApplyTo(final TextWindow window, final CopyableState cond) {
		return acceptsMore(window, cond);
	}

	@Override
	public final void onSelected(final CopyableState cond) {
		prepare(cond);
	}
	
}
