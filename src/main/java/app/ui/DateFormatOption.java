/*
 * Two named option flags; the shown code gives them no behavior.
 */
package app.ui;

public enum DateFormatOption {
	FIX_FRACTIONAL_SECONDS,
	SKELETON_USES_CAP_J,
}
