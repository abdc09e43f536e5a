package app.ui;

public final class ComponentSet {

	public final StateCondition[] elements;
	public final InternedName[] keyedElements;
	public final short[] nextIndex;

	public ComponentSet(final StateCondition... elements) {
		this.elements = elements;
		this.keyedElements = null;
		this.nextIndex = null;
	}

	public final int size() {
		return this.elements.length;
	}

	/**
	 * Returns the index of the first accepting element, or size() when none accepts.
	 */
	public final int findIndex(final Chooser chooser) {
		if (this.keyedElements != null) {
			int n = 0;
			// A failed test steps to the odd slot before following the link; a negative link ends the walk.
			do {
				// A null chooser counts as a failed test at every node.
				if (chooser == null || !chooser.test(this.keyedElements[n >> 1])) {
					++n;
				}
			} while ((n = this.nextIndex[n]) >= 0);
			// Masks to 15 bits to turn the terminating negative link into a result index.
			return n & 0x7FFF;
		} else {
			int i = 0;
			final int length = this.elements.length;
			while (i < length && !this.elements[i].accepts(chooser)) {
				++i;
			}
			return i;
		}
	}

}
