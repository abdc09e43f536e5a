/*
 * Implements the TextEscaper operations on a RangeTable, with each method passing its work to the
 * table's apply, quickCheck, lookup and boundary tests. escapeTailInto appends text to the buffer
 * the callback already holds. It first finds the last boundary in that buffer and the first
 * boundary in the new text, then runs apply again over the joined span between them. The
 * callback's lastClass and reorderStart are reset so that they match the shortened buffer.
 */
package app.ui;

public final class CharSetMatcher extends TextEscaper
{
	public CharSetMatcher(RangeTable table) {
		super(table);
	}

	@Override
	public final void escapeInto(CharSequence text, RuleCallback callback) {
		this.table.apply(text, 0, text.length(), true, callback);
	}

	@Override
	public final void escapeTailInto(CharSequence text, boolean escape, RuleCallback callback) {
		RangeTable table = this.table;
		int start = 0;
		int length = text.length();
		// The join can only need rework when the buffer already holds text; an empty buffer sends
		// the whole input straight to the final step.
		if (callback.text.length() != 0) {
			// Find the first boundary in the appended text.
			int boundary = 0;
			while (boundary < length) {
				int codePoint = Character.codePointAt(text, boundary);
				char value = (char) table.getValue(codePoint);
				if (codePoint < table.minCode || table.isCompBoundaryBefore(value)) {
					break;
				}

				boundary = Character.charCount(codePoint) + boundary;
				if (table.isCompBoundaryAfter(value)) {
					break;
				}
			}

			// A boundary of 0 means the first code point already starts at a boundary, so nothing
			// across the join is reprocessed.
			if (boundary != 0) {
				// Find the last boundary in the text already written and reprocess both parts together.
				StringBuilder written = callback.text;
				int tailStart = written.length();
				int previous;
				int previousValue;
				while (tailStart > 0
						&& !table.isCompBoundaryAfter(previousValue = table.lookup(previous = Character.codePointBefore(written, tailStart)))) {
					tailStart -= Character.charCount(previous);
					if (previous < table.minCode || table.isCompBoundaryBefore(previousValue)) {
						break;
					}
				}

				StringBuilder middle = new StringBuilder(callback.text.length() - tailStart + boundary + 16);
				StringBuilder current = callback.text;
				middle.append(current, tailStart, current.length());
				int suffixLength = callback.text.length() - tailStart;
				int oldLength = callback.text.length();
				// The tail after tailStart is removed because apply writes it out again from
				// middle, followed by the new text's prefix.
				callback.text.delete(oldLength - suffixLength, oldLength);
				callback.lastClass = 0;
				callback.reorderStart = callback.text.length();
				middle.append(text, 0, boundary);
				table.apply(middle, 0, middle.length(), true, callback);
				// The final step then resumes after the prefix that was already reprocessed.
				start = boundary;
			}
		}

		if (escape) {
			table.apply(text, start, length, true, callback);
		} else {
			callback.appendRange(start, length, text);
		}

	}

	@Override
	public final boolean isSafe(CharSequence text) {
		// Runs apply with the flag false into a throwaway callback and returns apply's boolean
		// result.
		return this.table.apply(text, 0, text.length(), false, new RuleCallback(this.table, new StringBuilder(), 5));
	}

	@Override
	public final EmptyHolderB encode(CharSequence text) {
		// Bit 0 of the result is a flag, and the bits above it hold a length. If bit 0 is set,
		// sharedPoolC is returned. Otherwise a length equal to the text's picks sharedPoolB, and a
		// shorter one picks sharedPoolA; for example, a result of 10 for a 5-char text gives 10
		// >>> 1 = 5, which picks B.
		int result = this.table.quickCheck(text, text.length(), false);
		if ((result & 1) != 0) {
			return SharedPools.sharedPoolC;
		} else {
			return result >>> 1 == text.length() ? SharedPools.sharedPoolB : SharedPools.sharedPoolA;
		}
	}

	@Override
	public final int safePrefixLength(CharSequence text) {
		// Returns only the length field from quickCheck's result and drops the flag in bit 0.
		return this.table.quickCheck(text, text.length(), true) >>> 1;
	}

	@Override
	public final int escapedLength(int codePoint) {
		RangeTable table = this.table;
		int value = table.lookup(codePoint);
		// A value from minNoValue up to 65025 gives 2 when it is at least minMaybeValue and 0
		// otherwise; every other value gives 1.
		if (value >= table.minNoValue && 65026 > value) {
			return table.minMaybeValue <= value ? 2 : 0;
		} else {
			return 1;
		}
	}

	@Override
	public final boolean hasBoundaryBefore(int codePoint) {
		RangeTable table;
		// Any code point below minCode always counts as having a boundary before it.
		return codePoint < (table = this.table).minCode || table.isCompBoundaryBefore(table.lookup(codePoint));
	}

	@Override
	public final boolean isInert(int codePoint) {
		RangeTable table = this.table;
		int value = table.lookup(codePoint);
		return table.isPlain(value) && (value & 1) != 0;
	}
}
