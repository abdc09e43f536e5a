/*
 * Reads an image header and pixel words from a ByteBuffer. The buffer's byte order decides how
 * each value is read. prepare checks a leading 32-bit tag. On a match it reads an unsigned 16-bit
 * width and height, skips two more shorts, then fills pixels with as many ints as are needed and
 * as the buffer still holds.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ImageHeaderChunk extends BufferEncoder {
    public static final Logger2 LOG = LogFactory.getLogger(ImageHeaderChunk.class);

    public int width;

    public int height;

    public int[] pixels;

    @Override
    public final void writeValues(ByteBuffer buf, int... values) {
        // Takes the next int from buf as slot and ignores values.
        this.slot = buf.getInt();
    }

    @Override
    public final void prepare(ByteBuffer data) {
        int magic = data.getInt();
        if (magic != 0x56410056) {
            // On a mismatch the position steps back 4 and the same four bytes are read again. That
            // leaves the buffer just past the tag, and width, height and pixels keep their
            // previous values.
            data.position(data.position() - 4);
            byte[] bytes = new byte[4];
            data.get(bytes);
            new String(bytes);
            LOG.getClass();
        } else {
            // Masking with 0xFFFF reads each short as unsigned, so the size ranges from 0 to 65535
            // rather than going negative.
            this.width = data.getShort() & 0xFFFF;
            this.height = data.getShort() & 0xFFFF;
            data.getShort();
            data.getShort();

            // The length is width*height/32 (rounded down) plus one words, which is at least
            // enough for one bit per pixel. For example, 64x32 gives 2048 >> 5 = 64, plus 1 = 65.
            this.pixels = new int[(this.width * this.height >> 5) + 1];
            // When the buffer holds fewer whole ints than that, the array shrinks to what remains,
            // so the read loop cannot underflow the buffer.
            if (data.remaining() / 4 < this.pixels.length) {
                LOG.getClass();
                this.pixels = new int[data.remaining() / 4];
            }
            for (int i = 0; i < this.pixels.length; ++i) {
                this.pixels[i] = data.getInt();
            }
        }
    }
}
