/*
 * Opens a bitmap from ROM data. It reads a count and, 28 bytes later, a pointer from the ROM's
 * pointer table, strips their tags and decodes a 2-by-2 TensorReader at that pointer into a
 * pixmap.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavStreamOpener implements ByteSource {
    public final GbaRom rom;

    public WavStreamOpener(GbaRom rom) {
        this.rom = rom;
    }

    @Override
    public final Bitmap open() {
        // The slice has its own position, so moving it leaves the ROM buffer untouched. Reads are
        // little-endian.
        ByteBuffer buf = this.rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer source = buf;
        buf.position(this.rom.romType.getOffset(RomInfo.POINTER_TABLE));
        int sampleCount = TagUtil.stripTag(buf.getInt());
        buf.position(buf.position() + 24);
        int samplePtr = TagUtil.stripTag(buf.getInt());
        Layout2 layout = Layout2.DEFAULT_LAYOUT;
        return new TensorReader(samplePtr, 2, 2, layout, source).toPixmap(ReaderFactory.INSTANCE.create(layout, sampleCount, source, (byte) 0));
    }
}
