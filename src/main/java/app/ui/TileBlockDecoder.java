/*
 * Decodes a texture header from a buffer, then reads its texel data. writeValues must run first:
 * it records the buffer, reads the header, picks the texture format and size from flag bits, and
 * fixes offset. readPixels then seeks to offset and copies width*height*blockBits/8 bytes,
 * post-processing two of the formats.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileBlockDecoder extends BufferEncoder {
    public short flags;
    public byte mode;
    public byte extraFlag;
    public short width;
    public short height;
    public ByteBuffer buffer;
    public TextureFormat format;
    /** Where the texels start in the buffer: the header's 8-byte units plus the block base. */
    public int offset;

    @Override
    public final void writeValues(ByteBuffer byteBuffer, int... offsets) {
        this.buffer = byteBuffer;
        // The first header field counts 8-byte units, so 0x0010 becomes 128 before the base offset
        // is added.
        this.offset = byteBuffer.getShort() * 8;
        this.flags = byteBuffer.getShort();
        // The skipped bytes bring the header read to 8 bytes: two shorts plus four single bytes,
        // one of them mode.
        byteBuffer.get();
        this.mode = byteBuffer.get();
        byteBuffer.get();
        byteBuffer.get();
        // Bit 13 of flags is extraFlag, and bits 10 to 12 give a format code from 0 to 7.
        this.extraFlag = (byte) ((this.flags >> 13) & 1);
        byte formatCode = (byte) ((this.flags >> 10) & 7);
        // Linear search over a copy of VALUES for a matching code; DEPTH stays when no code
        // matches.
        TextureFormat[] formats = (TextureFormat[]) TextureFormat.VALUES.clone();
        TextureFormat textureFormat = TextureFormat.DEPTH;
        int length = formats.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            }
            TextureFormat candidate = formats[i2];
            if (candidate.code == formatCode) {
                textureFormat = candidate;
                break;
            }
            i2++;
        }
        this.format = textureFormat;
        // Bits 7 to 9 and 4 to 6 are size exponents applied as 8 << n, so n=0 gives 8 and n=5
        // gives 256; the & 7 keeps three bits even though flags sign-extends on the shift.
        this.height = (short) Math.abs(8 << ((this.flags >> 7) & 7));
        this.width = (short) Math.abs(8 << ((this.flags >> 4) & 7));
        if (this.width == 0) {
            if ((this.mode & 3) != 2) {
                this.width = 256;
            } else {
                this.width = 512;
            }
        }
        if (this.height == 0) {
            if (((this.mode >> 4) & 3) != 2) {
                this.height = 256;
            } else {
                this.height = 512;
            }
        }
        // RGB565 (4x4-compressed) data is based on the second offset, every other format on the first, so
        // callers must pass at least two.
        if (this.format != TextureFormat.RGB565) {
            this.offset += offsets[0];
        } else {
            this.offset += offsets[1];
        }
    }

    public final byte[] readPixels() {
        this.buffer.position(this.offset);
        // Byte count from bits per texel, e.g. 64x32 at 4 bits is 1024 bytes; buffer.get throws
        // BufferUnderflowException if fewer bytes remain.
        byte[] data = new byte[((this.width * this.height * this.format.blockBits) / 8)];
        this.buffer.get(data);
        if (this.format == TextureFormat.LUMINANCE) {
            // LUMINANCE data is decoded by PixelDecoder; formats other than it and RGBA4444 are
            // returned as raw bytes.
            data = PixelDecoder.decode(data);
        } else if (this.format == TextureFormat.RGBA4444) {
            // unpack four 2-bit values from each byte
            byte[] expanded = new byte[(data.length * 4)];
            // Low bits come out first, so byte 0xE4 (11 10 01 00) expands to 0, 1, 2, 3, and the
            // output is four times the input length.
            int i2 = 0;
            for (int i3 = 0; i3 < data.length; i3++) {
                expanded[i2] = (byte) (data[i3] & 3);
                int i4 = i2 + 1;
                expanded[i4] = (byte) ((data[i3] >> 2) & 3);
                int i5 = i4 + 1;
                expanded[i5] = (byte) ((data[i3] >> 4) & 3);
                i2 = i5 + 1;
                expanded[i2] = (byte) ((data[i3] >> 6) & 3);
                i2++;
            }
            data = expanded;
        }
        return data;
    }
}
