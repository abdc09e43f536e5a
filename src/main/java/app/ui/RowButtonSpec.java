/*
 * Describes a table cell that holds one button, one column wide and 20 high.
 */
package app.ui;

public final class RowButtonSpec
	implements CellSpec
{
	public Button button;
	@Override
	public final int getColumnSpan() {
		return 1;
	}
	@Override
	public final String typeName() {
		return "rowButton";
	}
	@Override
	public final int getRowHeight() {
		return 20;
	}
	@Override
	public final Widget3 createChild(int xO, int yO, int width, int height, boolean flag) {
		// No child is built here; the widget comes from the Button passed to bindData.
		return null;
	}
	@Override
	public final void reset(UpdateHook cp) {
	}
	@Override
	public final void bindData(Object tag) {
		// Any tag that is not a Button is ignored, and the previously bound button is kept.
		if(tag instanceof Button) {
			button = (Button)tag;
			button.setStyleName(typeName());
		}
	}
	@Override
	public final Widget3 resolveTarget(Widget3 w) {
		// The argument is ignored, and the result is null until a Button has been bound.
		return button;
	}
	@Override
	public final void layoutCell(Widget3 widget, int x, int y,
			int width, int height) {
		widget.setPosition(x,y);
		widget.setSize(width,height);
		// The preferred size is set to the same value so that a later layout pass keeps these
		// dimensions.
		widget.setPreferredSize(width,height);
		widget.invalidate();
	}
	

}
