/*
 * Holds a mutable start and end colour. Each instance allocates its own Color objects and fills
 * them by copying, so a pair never shares Color instances with its arguments or its source pair.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Start/end color pair.
 */
public final class ColorPair2 {

	/** Starting and ending colors. */
	public final Color start;
	public final Color end;

	public ColorPair2() {
		this.start = new Color(1f, 1f, 1f, 1f);
		this.end = new Color(1f, 1f, 1f, 1f);
	}

	/**
	 * Only the two colours are used; tracker and part are ignored.
	 */
	public ColorPair2(ColorContext tracker, Color start, Color end, Part part) {
		this.start = new Color(1f, 1f, 1f, 1f);
		this.end = new Color(1f, 1f, 1f, 1f);
		this.start.set(start);
		this.end.set(end);
	}

	public ColorPair2(ColorPair2 source) {
		this.start = new Color(1f, 1f, 1f, 1f);
		this.end = new Color(1f, 1f, 1f, 1f);
		this.start.set(source.start);
		this.end.set(source.end);
	}
}
