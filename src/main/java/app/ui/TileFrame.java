package app.ui;

import java.nio.ByteBuffer;

// claimed by data
/**
 * A palette read from cartridge data: layout.size colours of 16 bits each (5 bits red, green and
 * blue, red lowest), starting at offset, turned into RGBA8888 ints that the tile decoders draw.
 * The buffer's own position is left alone.
 */
public final class TileFrame implements Cloneable {
    public int[] palette;

    public TileFrame(Layout2 layout, int offset, ByteBuffer buffer) {
        this.palette = new int[layout.size];
        for (int i = 0; i < this.palette.length; i++) {
            this.palette[i] = toRgba8888(buffer.getShort(offset + i * 2));
        }
    }

    /** Each 5-bit channel times 8, as ColorReader.rgb555ToArgb does, but in RGBA order. */
    public static int toRgba8888(short color) {
        int r = (color & 31) << 3;
        int g = (color >> 5 & 31) << 3;
        int b = (color >> 10 & 31) << 3;
        return r << 24 | g << 16 | b << 8 | 255;
    }

    /** A copy whose colours can be changed without touching the shared, cached palette. */
    @Override
    public TileFrame clone() {
        try {
            TileFrame copy = (TileFrame) super.clone();
            copy.palette = this.palette.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
