/*
 * Byte source that builds a bitmap from a ROM: a 3 by 3 SMALL-layout frame is read at dataOffset
 * and rendered with tile data cached by layout and tileOffset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SliceRenderableFactory implements ByteSource {
    public final GbaRom rom;
    public final int dataOffset;
    public final int tileOffset;

    public SliceRenderableFactory(GbaRom rom, int dataOffset, int tileOffset) {
        this.rom = rom;
        this.dataOffset = dataOffset;
        this.tileOffset = tileOffset;
    }

    @Override
    public final Bitmap open() {
        int i = this.dataOffset;
        // slice() gives a view with its own position and byte order, so setting little-endian here
        // leaves the ROM buffer's position and order untouched.
        ByteBuffer slice = this.rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        TensorReader frame = new TensorReader(i, 3, 3, Layout2.SMALL, slice);
        return frame.toPixmap(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.SMALL, this.tileOffset, slice, (byte) 0));
    }
}
