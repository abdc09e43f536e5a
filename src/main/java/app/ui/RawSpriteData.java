package app.ui;

/**
 * Mutable holder of one sprite's name, palette and pixel bytes and frame fields; toString gives
 * the name, and both level bounds start at -1.
 */
public final class RawSpriteData {
    public String name;
    public byte[] paletteData;
    public byte[] pixelData;
    public boolean flipped;
    public int flags;
    public byte loopMode;
    public byte frameDelay;
    public short width;
    public byte height;
    public byte frameCount;
    public short minLevel = -1;
    public short maxLevel = -1;

    @Override
    public final String toString() {
        return this.name;
    }
}
