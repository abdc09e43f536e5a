/*
 * Sets the LayoutState's selected line from parts[1] and sets flags[0] unless it is -1; flags[0]
 * is never cleared here, and a non-numeric part throws NumberFormatException.
 */
package app.ui;

public final class ParsedFieldSetter implements Applier {

	public final String[] parts;
	public final boolean[] flags;

	public ParsedFieldSetter(String[] parts, boolean[] flags) {
		this.parts = parts;
		this.flags = flags;
	}

	@Override
	public final void onEvent(Object state) {
		((LayoutState) state).selectedLine = Integer.parseInt(parts[1]);
		if (((LayoutState) state).selectedLine != -1) {
			flags[0] = true;
		}
	}
}
