/*
 * Seven plain enum constants with no fields or methods.
 */
package app.ui;

public enum NameFormat {
	NARROW,
	SHORT,
	FULL_NAME,
	ISO_CODE,
	FORMAL,
	VARIANT, HIDDEN;
}
