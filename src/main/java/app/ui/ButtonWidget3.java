/*
 * A button styled "button" that swallows key events with codes 66 or 62 and passes every other
 * event to Button.
 */
package app.ui;

public final class ButtonWidget3 extends Button {

	public ButtonWidget3(String name) {
		super(name);
		setStyleName("button");
	}

	public ButtonWidget3() {
		setStyleName("button");
	}

	@Override
	public boolean handleEvent(Event2 event) {
		if (InputUtil.isKeyEvent(event.type))
			if (event.keyCode == 66 || event.keyCode == 62) return false;
		return super.handleEvent(event);
	}
}
