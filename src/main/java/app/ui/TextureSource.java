/*
 * Byte source that decodes a bitmap from ROM data. open takes a little-endian view of the ROM
 * buffer, gets a cached reader for offsets[3] with the default layout, and passes that reader to
 * the decoder.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TextureSource implements ByteSource {
    public final TensorReader decoder;
    public final int[] offsets;
    public final GbaRom buffer;

    public TextureSource(GbaRom rom, TensorReader decoder, int[] offsets) {
        this.buffer = rom;
        this.decoder = decoder;
        this.offsets = offsets;
    }

    @Override
    public final Bitmap open() {
        // slice returns a separate view with its own position and byte order, so setting
        // little-endian here leaves the ROM's buffer as it was. offsets needs at least four
        // entries.
        ByteBuffer data = this.buffer.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        return this.decoder.decode(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.DEFAULT, this.offsets[3], data, (byte) 0));
    }
}
