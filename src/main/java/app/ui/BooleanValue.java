package app.ui;

/**
 * Listeners run only when the value actually changes.
 */
public final class BooleanValue extends OptionBase implements Toggle {
	public boolean value;

	public BooleanValue(boolean value) {
		this.value = value;
	}

	@Override
	public boolean getValue() {
		return value;
	}

	/** LabelPanel's names for getValue and setValue (its toggle's on-state). */
	public final boolean isEnabled() {
		return getValue();
	}

	public final void setEnabled(boolean value) {
		setValue(value);
	}

	@Override
	public void setValue(boolean value) {
		if (this.value != value) {
			this.value = value;
			CallbackArrays.runAll(listeners);
		}
	}
}
