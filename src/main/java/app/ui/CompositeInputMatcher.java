/*
 * Every event method takes a snapshot array of the predicate list, walks it up to the list's size
 * read once at the start, and releases the snapshot in a finally block. The release therefore
 * happens whether a child handles the event, none does, or a child throws.
 */
package app.ui;

// Hands each event to the children in order; stops at the first one that handles it.
public class CompositeInputMatcher implements InputMatcher {

	/**
	 * Children are asked in insertion order, so a matcher added earlier gets first claim on each
	 * event.
	 */
	public final SharedArrayList predicates;

	public CompositeInputMatcher(InputMatcher... matchers) {
		this.predicates = new SharedArrayList(4);
		this.predicates.addAll(matchers);
	}

	public CompositeInputMatcher() {
		this.predicates = new SharedArrayList(4);
	}

	@Override
	public final boolean keyDown(int i) {
		// The loop reads the snapshot array rather than the live list, and releaseSnapshot is
		// called once per call to pair with this.
		Object[] snap = this.predicates.snapshotArray();
		try {
			// The bound is the list's size, not the snapshot's length.
			for (int j = 0, size = this.predicates.size; j < size; j++) {
				if (((InputMatcher) snap[j]).keyDown(i)) {
					return true;
				}
			}
			// False when the list is empty or no child returned true, letting an outer handler see
			// the key.
			return false;
		} finally {
			// Runs after the return value is chosen, including on the early return from inside the
			// loop.
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean keyUp(int i) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int j = 0, size = this.predicates.size; j < size; j++) {
				if (((InputMatcher) snap[j]).keyUp(i)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean keyTyped(char ch) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int i = 0, size = this.predicates.size; i < size; i++) {
				if (((InputMatcher) snap[i]).keyTyped(ch)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean touchDown(int i, int j, int k, int l) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int idx = 0, size = this.predicates.size; idx < size; idx++) {
				// The four touch arguments are passed through unchanged; this class never reads
				// them.
				if (((InputMatcher) snap[idx]).touchDown(i, j, k, l)) {
					return true;
				}
			}
			// An empty matcher reports every touch as unhandled.
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean touchUp(int i, int j, int k, int l) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int idx = 0, size = this.predicates.size; idx < size; idx++) {
				if (((InputMatcher) snap[idx]).touchUp(i, j, k, l)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean touchDragged(int i, int j, int k) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int idx = 0, size = this.predicates.size; idx < size; idx++) {
				if (((InputMatcher) snap[idx]).touchDragged(i, j, k)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	@Override
	public final boolean mouseMoved(int i, int j) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int idx = 0, size = this.predicates.size; idx < size; idx++) {
				if (((InputMatcher) snap[idx]).mouseMoved(i, j)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}

	/**
	 * The scroll amounts are passed on as floats, unlike the int touch events.
	 */
	@Override
	public final boolean scrolled(float f, float g) {
		Object[] snap = this.predicates.snapshotArray();
		try {
			for (int i = 0, size = this.predicates.size; i < size; i++) {
				if (((InputMatcher) snap[i]).scrolled(f, g)) {
					return true;
				}
			}
			return false;
		} finally {
			this.predicates.releaseSnapshot();
		}
	}
}
