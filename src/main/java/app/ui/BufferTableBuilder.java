/*
 * Decodes one image stored in a GbaRom's buffer. open() takes a little-endian view of the ROM and
 * hands it to TileSheet.decodeImage with the start offset, the flags and a fixed entry size of 6.
 * The length goes in as a one-entry table.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferTableBuilder implements ByteSource {
    public final GbaRom table;
    public final int offset;
    public final int length;
    public final int flags;
    public final int entrySize;

    public BufferTableBuilder(final GbaRom table, final int offset, final int length, final int flags) {
        this.table = table;
        this.offset = offset;
        this.length = length;
        this.flags = flags;
        this.entrySize = 6;
    }

    @Override
    public final Bitmap open() {
        // slice() starts at romBuffer's current position and has its own byte order, so setting
        // little-endian here leaves romBuffer's order unchanged.
        ByteBuffer buffer = this.table.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
        int startIndex = this.offset;
        // decodeImage takes a table of int arrays; here it has one row holding only the length,
        // e.g. length 512 gives {{512}}.
        int[][] offsets = new int[1][];
        int[] sizes = new int[1];
        sizes[0] = this.length;
        offsets[0] = sizes;
        return TileSheet.decodeImage(buffer, startIndex, offsets, this.flags, this.entrySize);
    }
}
