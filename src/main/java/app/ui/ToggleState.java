/*
 * Holds one mutable on/off flag that starts out disabled.
 */
package app.ui;

public final class ToggleState {

	public boolean enabled;

	public ToggleState() {
		this.enabled = false;
	}

}
