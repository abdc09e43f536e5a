/*
 * Three alignment values, FIT, TOP and BOTTOM, with no behaviour of their own.
 */
package app.ui;

public enum AlignMode {

	FIT,
	TOP,
	BOTTOM

}
