/*
 * Adapts one ButtonWidget2, given through setData, as a single-slot "spritebutton" item that is as
 * tall as the button's scaled height plus 4.
 */
package app.ui;

public final class SpriteButtonWidget implements WidgetAdapter {
	public ButtonWidget2 button;

	@Override
	public Widget3 getWidget(Widget3 component) {
		return this.button;
	}

	@Override
	public void place(Widget3 component, int x, int y, int width, int height) {
		// This moves and sizes the component passed in, which need not be the stored button.
		component.setPosition(x, y);
		component.setSize(width, height);
	}

	@Override
	public Widget3 findChild(int x, int y, int width, int height, boolean flag) {
		return null;
	}

	@Override
	public void attach(UpdateHook hook) {
	}

	@Override
	public String getTypeName() {
		return "spritebutton";
	}

	@Override
	public void setData(Object data) {
		// setData must run before getSize; otherwise the button is null and getSize throws.
		this.button = (ButtonWidget2)data;
	}

	@Override
	public int getSlotCount() {
		return 1;
	}

	@Override
	public int getSize() {
		return this.button.layoutCache.getScaledHeight() + 4;
	}
}
