package app.ui;

/**
 * A colour space the colour selector edits: its channels' names, each channel's range from getMin
 * over getRange, and the conversion of the channel values to 0xRRGGBB. The code doesn't give this
 * class; its members are the ones ColorSelector, ColorAreaPreview and HslColorSpace use.
 */
public abstract class ColorModel {
    public final String[] componentNames;

    public ColorModel(String[] componentNames) {
        this.componentNames = componentNames;
    }

    /** Every channel starts at zero. */
    public float getMin(int channel) {
        return 0.0f;
    }

    public abstract float getRange(int channel);

    /** The channel values as 0xRRGGBB. */
    public abstract int toRgb(float[] values);

    /** ColorAreaPreview's name for toRgb. */
    public final int toArgb(float[] values) {
        return toRgb(values);
    }
}
