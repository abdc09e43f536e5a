/*
 * Converts hue (0 to 360), saturation and lightness (0 to 100) into a packed 0xRRGGBB int.
 */
package app.ui;

public final class HslColorSpace extends ColorSpaceBase {

	public HslColorSpace() {
		super(new String[] {"Hue", "Saturation", "Lightness"});
	}

	/**
	 * Picks the value by where x falls on the 0 to 6 hue scale: m1 from 1 to 3, m2 from 4 up, and
	 * a subMulAdd blend below 1 and between 3 and 4.
	 */
	public static float hslChannel(float m1, float m2, float x) {
		if (x < 1.0f) {
			return MathUtil2.subMulAdd(m1, m2, x, m2);
		} else if (x < 3.0f) {
			return m1;
		} else if (x < 4.0f) {
			return MathUtil2.subMulAdd(4.0f, x, m1 - m2, m2);
		} else {
			return m2;
		}
	}

	@Override
	public int toRgb(float[] hsl) {
		float h = hsl[0] / 360.0f;
		float s = hsl[1] / 100.0f;
		float l = hsl[2] / 100.0f;

		float r, g, b;

		// Zero, negative or NaN saturation gives grey, with every channel equal to lightness.
		if (!(s > 0)) {
			r = g = b = l;
		} else {
			h = h < 1.0 ? h * 6 : 0;

			float q = s * (l > 0.5f ? 1.0f - l : l) + l;
			float p = 2 * l - q;
			// Red and blue are shifted 2 sextants either way from green; h=1 gives r2=3 and b2=5.
			float r2 = h < 4 ? h + 2 : h - 4;
			float g2 = h;
			float b2 = h < 2 ? h + 4 : h - 2;

			r = hslChannel(q, p, r2);
			g = hslChannel(q, p, g2);
			b = hslChannel(q, p, b2);
		}

		// Each channel is truncated, then clamped to 0 to 255.
		int rgb = Math.max(0, Math.min(255, ((int) (r * 255.0f)))) << 16 |
		          Math.max(0, Math.min(255, ((int) (g * 255.0f)))) << 8 |
		          Math.max(0, Math.min(255, ((int) (b * 255.0f))));
		return rgb;
	}

	@Override
	public float getRange(int channel) {
		return channel == 0 ? 360.0f : 100.0f;
	}
}
