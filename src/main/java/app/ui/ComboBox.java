/*
 * Combo box that names its component and returns false from commitSelection while disabled.
 */
package app.ui;

public final class ComboBox extends ComboBox2 {

	public ComboBox(ListenerHolder2 listener) {
		super(listener);
		setComponentName("combobox");
	}

	@Override
	public final boolean commitSelection() {
		if (!enabled) return false;
		return super.commitSelection();
	}
}
