/*
 * Three placement choices: both, top and bottom.
 */
package app.ui;

public enum Placement {
	both,
	top,
	bottom
}
