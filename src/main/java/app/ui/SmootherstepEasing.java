/*
 * Easing using 6t^5 - 15t^4 + 10t^3. For example, 0.5 maps to 0.5.
 */
package app.ui;

public final class SmootherstepEasing extends TrackComponent {

	public final float smootherstep(float t) {
		return t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F);
	}
}
