/*
 * Immutable triple of width, height and visibility; isVisible returns the stored flag.
 */
package app.ui;

public final class ViewFlags {

	public final int width;
	public final int height;
	public final boolean visible;

	public ViewFlags(int width, int height, boolean visible) {
		this.width = width;
		this.visible = visible;
		this.height = height;
	}

	public final boolean isVisible() {
		return this.visible;
	}

}
