/*
 * Holds a boolean option and runs its listeners only when setValue actually changes the stored
 * value.
 */
package app.ui;

public final class BooleanValue extends OptionBase implements Toggle {
	public boolean value;

	public BooleanValue(boolean value) {
		this.value = value;
	}

	@Override
	public boolean getValue() {
		return value;
	}

	@Override
	public void setValue(boolean value) {
		if (this.value != value) {
			this.value = value;
			CallbackArrays.runAll(listeners);
		}
	}
}
