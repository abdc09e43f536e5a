/*
 * Text transform that passes input through unchanged: escaping and unescaping copy the characters
 * as they are, every input counts as safe, and every code point passes both code-point checks.
 */
package app.ui;

public final class AnyMatcher extends TextTransform {
	@Override
	public final StringBuilder appendEscaped(CharSequence unsafe, StringBuilder dest) {
		// Using one builder as both source and destination is rejected, because clearing dest
		// first would also empty the source.
		if (dest == unsafe) {
			throw new IllegalArgumentException();
		}
		// Escaping replaces the builder's contents instead of appending, so for input "ab" dest
		// ends as exactly "ab" whatever it held before.
		dest.setLength(0);
		return dest.append(unsafe);
	}

	@Override
	public final StringBuilder appendUnescaped(CharSequence unsafe, StringBuilder dest) {
		if (dest == unsafe) {
			throw new IllegalArgumentException();
		}
		// Unlike appendEscaped, the existing contents of dest are kept and the input goes after
		// them.
		return dest.append(unsafe);
	}

	@Override
	public final boolean isSafe(CharSequence unsafe) {
		return true;
	}

	@Override
	public final EmptyHolderB encode(CharSequence unsafe) {
		return SharedPools.sharedPoolB;
	}

	@Override
	public final int countRuns(CharSequence unsafe) {
		// One run per character, so "abc" gives 3.
		return unsafe.length();
	}

	@Override
	public final boolean isControl(int codePoint) {
		return true;
	}

	// the code doesn't give this one; like isControl, every code point passes
	@Override
	public final boolean isWhitespace(int codePoint) {
		return true;
	}
}
