/*
 * Renders a table cell as a single clipped text widget showing the string form of its value.
 */
package app.ui;

public class StringCellRenderer extends TextWidget implements CellRenderer {

	public StringCellRenderer() {
		// Caching is disabled, and clipping keeps long text inside the cell's bounds.
		disableCache();
		setClip(true);
	}

	@Override
	public String getWidgetType() {
		return "stringcellrenderer";
	}

	@Override
	public final void readState(final UpdateHook context) {
		super.readState(context);
	}

	@Override
	public void setValue(Object o) {
		// String.valueOf shows a null value as "null".
		setText(String.valueOf(o));
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public final void sizeChanged() {

	}

	@Override
	public final Widget3 setBounds(int x, int y, int w, int h, boolean visible) {
		setPosition(x, y);
		setSize(w, h);
		// The visible flag drives the TabButton3.SELECTED animation state, not the widget's
		// visibility.
		animState.set(TabButton3.SELECTED, visible);
		return this;
	}

}
