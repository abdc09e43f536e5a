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

    /**
     * Every channel runs from zero up to getRange. ColorAreaPreview walks each axis from getMin down
     * to 0 (its names, like IndexedFloatProperty's, put the top value under getMin), so getMin gives
     * the channel's top value; a zero here left its area one colour and divided by zero.
     */
    public float getMin(int channel) {
        return getRange(channel);
    }

    public abstract float getRange(int channel);

    /** The channel values as 0xRRGGBB. */
    public abstract int toRgb(float[] values);
}
