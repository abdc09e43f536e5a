/*
 * Decodes one tile image from the ROM buffer each time open is called, reading through a fresh
 * little-endian slice so the shared buffer's own position and byte order stay untouched.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferSource3 implements ByteSource {
    public final GbaRom context;
    public final int channels;
    public final int[] offsets;
    public final int size;
    public BufferSource3(GbaRom context, int channels, int[] offsets, int size) {
        this.context = context;
        this.channels = channels;
        this.offsets = offsets;
        this.size = size;
    }

    @Override
    public final Bitmap open() {
        ByteBuffer buffer = context.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        TensorReader reader = new TensorReader(channels, 1, 1, Layout2.SMALL, buffer);
        // Only offsets[1] is read here, so the array needs at least two entries.
        return TileImageTools.decodeTile(context, reader, offsets[1], size, 256, 120);
    }
}
