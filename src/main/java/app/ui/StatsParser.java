package app.ui;

// Applies the second and third fields of a split line to a LayoutState.
public final class StatsParser implements Applier {

	public final String[] fields;

	public StatsParser(String[] splitLine) {
		this.fields = splitLine;
	}

	@Override
	public final void onEvent(Object obj) {
		LayoutState state = (LayoutState) obj;
		// Needs at least three fields; fields[0] is ignored, and non-numeric text throws
		// NumberFormatException.
		state.lineCount = Integer.parseInt(this.fields[1]);
		state.lineHeight = Integer.parseInt(this.fields[2]);
	}
}
