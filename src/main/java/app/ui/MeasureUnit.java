/*
 * Two measurement units, Logical and Pixels; nothing else is defined.
 */
package app.ui;

public enum MeasureUnit {
	Logical,
	Pixels
}
