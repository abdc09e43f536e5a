/*
 * Constructor sets up a Default keyboard type and an always-false marker.
 */
package app.ui;

public final class DefaultHolder {

	public DefaultHolder() {
		final KeyboardType keyboardType = KeyboardType.Default;
		final MarkerInterface2 marker = arg -> false;
	}
}
