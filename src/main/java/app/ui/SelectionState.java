/*
 * Holds a mutable label and the given set, which is stored as passed in, so the caller and this
 * object share one set.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

public final class SelectionState {
	public String label;
	public final Set selected;

	public SelectionState(final String label, final HashSet selected) {
		this.label = label;
		this.selected = selected;
	}
}
