/*
 * Holds a colour as one packed 32-bit ARGB int, with alpha in the top byte and red, green and blue
 * below it. The constructor validates each component, the getters unpack bytes, and equality and
 * hashing both use the packed value.
 */
package app.ui;

public final class Color2 {

    public final int argb;

    /**
     * Packs the masked components first, but checkRange then throws if any was outside 0 to 255,
     * so the constructor never returns a colour with a wrapped component.
     */
    public Color2(int r, int g, int b, int a) {

        argb = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
        checkRange(r, g, b, a);
    }

    /**
     * Collects the name of every component outside 0 to 255, in the order alpha, red, green, blue,
     * so one exception reports all bad values together.
     */
    public static void checkRange(int r, int g, int b, int a) {
        boolean rangeError = false;
        String badComponentString = "";

        if (a < 0 || a > 255) {
            rangeError = true;
            badComponentString = " Alpha";
        }
        if (r < 0 || r > 255) {
            rangeError = true;
            badComponentString = StringUtil.concat(badComponentString, " Red");
        }
        if (g < 0 || g > 255) {
            rangeError = true;
            badComponentString = StringUtil.concat(badComponentString, " Green");
        }
        if (b < 0 || b > 255) {
            rangeError = true;
            badComponentString = StringUtil.concat(badComponentString, " Blue");
        }
        if (rangeError == true) {
            throw new IllegalArgumentException(
                    StringUtil22.concat2(
                            "Color parameter outside of expected range:",
                            badComponentString));
        }
    }

    public final int getRed() {

        // Shifts bits 16 to 23 down; for Color2(10, 20, 30, 255) this yields 10.
        return (argb >> 16) & 255;
    }

    public final int getGreen() {

        return (argb >> 8) & 255;
    }

    public final int getBlue() {

        return (argb >> 0) & 255;
    }

    public final int getArgb() {

        return argb;
    }

    @Override
    public final int hashCode() {

        return argb;
    }

    @Override
    public final boolean equals(Object c) {

        return c instanceof Color2 && ((Color2) c).argb == argb;
    }

    @Override
    public final String toString() {

        // Alpha is left out, so colours differing only in alpha print alike.
        return Color2.class.getSimpleName()
                + "[r="
                + getRed()
                + ",g="
                + getGreen()
                + ",b="
                + getBlue()
                + "]";
    }

    /**
     * Clamps percent to 0..255 and blends each channel with white, giving alpha 255: 0 yields
     * white, 255 keeps the colour, and at 128 a red of 0 becomes (int)(127.0 + 0) = 127.
     */
    public final Color2 tint(int percent) {

        if (percent > 255) {
            percent = 255;
        }
        if (percent < 0) {
            percent = 0;
        }
        float x = percent / 255f;
        float y = (1 - x) * 255;
        Color2 tintColor =
                new Color2(
                        (int) (y + getRed() * x),
                        (int) (y + getGreen() * x),
                        (int) (y + getBlue() * x),
                        255);
        return tintColor;
    }
}
