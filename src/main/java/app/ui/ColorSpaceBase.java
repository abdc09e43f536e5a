package app.ui;

/**
 * The base of the colour spaces (HslColorSpace); the code doesn't give it beyond the constructor
 * that takes the channels' names, so it adds nothing to ColorModel.
 */
public abstract class ColorSpaceBase extends ColorModel {
    public ColorSpaceBase(String[] componentNames) {
        super(componentNames);
    }
}
