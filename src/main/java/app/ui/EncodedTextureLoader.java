/*
 * Decodes a bitmap from a little-endian view of the ROM buffer, passing that view through a cached
 * reader keyed by element 7 of params. params therefore needs at least eight elements.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EncodedTextureLoader implements ByteSource {
    public final GbaRom source;
    public final TensorReader loader;
    public final int[] params;

    public EncodedTextureLoader(GbaRom rom, TensorReader loader, int[] params) {
        this.source = rom;
        this.loader = loader;
        this.params = params;
    }

    @Override
    public final Bitmap open() {
        // slice gives a separate position and byte order, so the shared ROM buffer's own state is
        // left untouched.
        ByteBuffer data = source.romBuffer
                .slice()
                .order(ByteOrder.LITTLE_ENDIAN);
        Bitmap srcBm = loader.decode(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.DEFAULT, params[7], data, (byte) 0));

        return srcBm;
    }
}
