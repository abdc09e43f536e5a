/*
 * Viewport that maps one Widget3 to another and applies itself to a rectangle of a destination.
 */
package app.ui;

public interface ImageFilter extends Viewport {

	Widget3 transform(Widget3 src);

	void applyRegion(Widget3 dst, int dx, int dy, int dw, int dh);

}
