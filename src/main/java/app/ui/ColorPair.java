/*
 * Pairs a fill and stroke color for a Hint, where a missing stroke copies the fill and white on
 * either side becomes null.
 */
package app.ui;

public final class ColorPair {
	public final Hint context;
	public final Color3 fill;
	public final Color3 stroke;

	public ColorPair(Hint context, Color3 color, Color3 color2) {
		if (color2 == null) {
			color2 = color;
		}

		this.context = context;
		this.fill = nullIfWhite(color);
		this.stroke = nullIfWhite(color2);
	}

	public static Color3 nullIfWhite(Color3 color) {
		if (Color3.WHITE.equals(color)) {
			color = null;
		}
		return color;
	}
}
