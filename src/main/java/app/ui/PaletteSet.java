/*
 * Holds a grid of Color2 pixels and converts it in place to grayscale; getPixels returns the same
 * array, so callers see the change.
 */
package app.ui;

public abstract class PaletteSet {
    public Color2[][] pixels;

    public final Color2[][] getPixels() {
        return pixels;
    }

    public final void transform() {
        // BitmapRenderer's mode-1 palette change; toGrayscale is the only one the palettes have (a guess).
        toGrayscale();
    }

    public final void toGrayscale() {
        for (int y = 0; y < pixels.length; y++) {
            final Color2[] row = pixels[y];

            for (int x = 0; x < row.length; x++) {
                final int r = row[x].getRed();
                final int g = row[x].getGreen();
                final int b = row[x].getBlue();
                // Weighted luminance, e.g. pure red 255 gives 0.2126 * 255 = 54.2, truncated to
                // 54.
                final int gray = (int) ((.2126f * r) + (.7152f * g) + (.0722f * b));
                // The mask keeps alpha in 0..255 after the signed shift.
                row[x] = new Color2(gray, gray, gray, (row[x].argb >> 24) & 255);
            }
        }
    }
}
