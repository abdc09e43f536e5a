/*
 * Rejects segment arrays with fewer than four floats, that is, fewer than two x,y points.
 */
package app.ui;

public final class Polyline {
	public Polyline() {
	}

	public Polyline (float[] segments) {
		if (segments.length < 4) throw new IllegalArgumentException("polylines must contain at least 2 points.");
	}
}
