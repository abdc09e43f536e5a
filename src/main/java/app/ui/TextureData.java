package app.ui;

import java.nio.ByteBuffer;

/**
 * One texture of a TEX0 block (TextureLoader3's texture table): its parameter word gives where its
 * texels lie (in 8-byte units past the texel block that TextureLoader3 hands in, the compressed
 * block for 4x4-compressed ones), its size (8 shifted left by three bits each), its colour format
 * and whether palette entry 0 is see-through. getData gives one byte per pixel, as decodeTexture
 * reads them.
 */
public final class TextureData extends BufferEncoder {
    public int width;
    public int height;
    public ColorSpec colorFormat = ColorSpec.NONE;
    /** Non-zero: palette entry 0 is transparent (TextureLoader3 may also set it). */
    public int colorKey;
    /** The texels as stored, packed for the 4- and 16-colour formats. */
    public byte[] texels = new byte[0];

    @Override
    public final void writeValues(ByteBuffer buffer, int... values) {
        int params = buffer.getInt();
        buffer.getInt();
        this.width = 8 << ((params >> 20) & 7);
        this.height = 8 << ((params >> 23) & 7);
        this.colorFormat = ColorSpec.values()[(params >> 26) & 7];
        this.colorKey = (params >> 29) & 1;
        int base = this.colorFormat == ColorSpec.COMPRESSED4X4 && values.length > 1 ? values[1] : values[0];
        this.slot = base + ((params & 0xFFFF) << 3);
    }

    @Override
    public final void prepare(ByteBuffer buffer) {
        this.texels = new byte[Math.min(this.width * this.height * bitsPerPixel() / 8, buffer.remaining())];
        buffer.get(this.texels);
    }

    public final int bitsPerPixel() {
        switch (this.colorFormat) {
            case NONE:
                return 0;
            case COLOR4:
            case COMPRESSED4X4:
                return 2;
            case COLOR16:
                return 4;
            case DIRECT:
                return 16;
            default:
                return 8;
        }
    }

    /** One byte per pixel: 2- and 4-bit indices are unpacked, the lowest bits first. */
    public final byte[] getData() {
        int bits = bitsPerPixel();
        if (this.colorFormat != ColorSpec.COLOR4 && this.colorFormat != ColorSpec.COLOR16) {
            return this.texels;
        }
        int perByte = 8 / bits;
        int mask = (1 << bits) - 1;
        byte[] pixels = new byte[this.texels.length * perByte];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (byte) ((this.texels[i / perByte] >> ((i % perByte) * bits)) & mask);
        }
        return pixels;
    }
}
