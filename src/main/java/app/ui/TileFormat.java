package app.ui;

/**
 * The character-data block of a tile bitmap file as BitmapDecoder reads it: size in tiles, colour
 * depth, the mapping flags (low byte 0 means the data is stored in 8x8 tiles) and the raw data.
 */
public final class TileFormat {
    public short width;
    public short height;
    public ColorType colorType;
    public int sampleCount;
    public int flags;
    public int dataSize;
    public byte[] data;
}
