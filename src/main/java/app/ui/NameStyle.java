/*
 * Two naming styles: standard and dialect names.
 */
package app.ui;

public enum NameStyle {
	STANDARD_NAMES, DIALECT_NAMES;

	private NameStyle() {
	}
}
