/*
 * Keeps entries in three parallel arrays (child node, code length, symbol), of which the first
 * childCount are in use. computeHash runs only while resultIndex is zero, passing a running index
 * from the last child to the first and caching the result. encode then walks the same entries,
 * last to first, on a TextSegmenter. For each entry it gives either a literal code length or a
 * distance from the child's saved index.
 */
package app.ui;

public final class SymbolTree extends SizedLayout {
	private static final boolean ASSERTIONS_DISABLED = !TextSegmenter.class.desiredAssertionStatus();

	public final MatchNode[] children;

	public int childCount;

	public final int[] codeLengths;
	public final char[] symbols;

	public SymbolTree(int i) {
		// Trees of equal capacity share this hash, and equals then compares entries.
		this.sizeX = i + 165535188;

		this.children = new MatchNode[i];
		this.codeLengths = new int[i];
		this.symbols = new char[i];
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!super.equals(o)) {
			return false;
		}

		SymbolTree other = (SymbolTree)o;

		for(int i = 0; i < this.childCount; ++i) {
			if (this.symbols[i] != other.symbols[i] || this.codeLengths[i] != other.codeLengths[i] || this.children[i] != other.children[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return this.sizeX;
	}

	@Override
	public final int computeHash(int index) {
		if (resultIndex == 0) {
			sizeY = index;
			int offset = 0;
			int pos = this.childCount;

			MatchNode curr;
			do {
				if ((curr = this.children[--pos]) != null) {
					// The last child receives the index unchanged and each earlier one receives it
					// minus one; a null child leaves the index as it was, though offset still
					// becomes 1.
					index = curr.initIndex(index - offset);
				}

				offset = 1;
			} while(pos > 0);

			resultIndex = index;
		}

		return index;
	}

	@Override
	public final void encode(TextSegmenter segmenter) {
		int last = this.childCount - 1;
		MatchNode lastNode;
		int offset;

		// With no last child the start is sizeY, the index recorded by computeHash.
		if ((lastNode = this.children[last]) == null) {
			offset = sizeY;
		} else {
			offset = lastNode.savedIndex;
		}

		MatchNode curr;
		do {
			--last;
			if ((curr = this.children[last]) != null) {
				curr.execIfOutside(sizeY, offset, segmenter);
			}
		} while(last > 0);

		last = this.childCount - 1;

		if (lastNode == null) {
			segmenter.findBreak(this.codeLengths[last], true);
		} else {
			lastNode.execute(segmenter);
		}

		resultIndex = segmenter.getBreakAt(this.symbols[last]);

		while(--last >= 0) {
			int prefix;
			boolean literal;

			if ((curr = this.children[last]) == null) {
				prefix = this.codeLengths[last];
				literal = true;
			} else {
				if (!ASSERTIONS_DISABLED && curr.savedIndex <= 0) {
					throw new AssertionError();
				}

				// A child entry's break is the distance from the current result back to its saved
				// index, which must be positive.
				prefix = resultIndex - curr.savedIndex;
				literal = false;
			}

			segmenter.findBreak(prefix, literal);
			resultIndex = segmenter.getBreakAt(this.symbols[last]);
		}
	}
}
