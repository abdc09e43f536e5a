/*
 * Four shape kinds, from point to ellipse, with ordinals 0 to 3.
 */
package app.ui;

public enum ShapeKind2 {
	point,
	line,
	square,
	ellipse;
}
