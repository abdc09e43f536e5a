/*
 * Parses a fixed little-endian header from the first 2048 bytes of a source into offsets, sizes
 * and counts. Once a cartridge buffer is available, loadDirectories uses those fields to slice two
 * tables of 32-byte Chunk entries from it. The constructor must run first, because loadDirectories
 * reads only the offsets and sizes it stored. Directory 0 fills both primaryDirectory and chunks
 * with the same array.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Header read little-endian from the first 2048 bytes of a source.
 * loadDirectories reads the two directory tables from a cartridge buffer,
 * one Chunk per 32 bytes of directory size.
 */
public final class GraphicsFileHeader {
    public final String signature;
    public final String shortVersion;
    public final String titleName;
    public final byte flags;

    public final int secondaryDirSize;
    public final int secondaryDirOffsetAlt;
    public final int primaryDirSize;
    public final int entryCount;
    public final int secondaryDirOffset, recordCount, dataOffset;
    public Chunk[] primaryDirectory;
    /** ResourceLoader's name for primaryDirectory. */
    public Chunk[] chunks;
    public Chunk[] secondaryDirectory;
    public final int tableOffset, primaryDirOffset, fileSize;

    public GraphicsFileHeader(Source2 stream) {
        byte[] buf = new byte[2048];
        stream.read(buf, buf.length);
        // Little-endian order applies to every getInt and getShort below; each read advances the
        // position, so the reads must stay in this order.
        ByteBuffer buffer = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);

        byte[] sig = new byte[12];
        byte[] rnd = new byte[4];
        byte[] ver = new byte[2];
        buffer.get(sig);
        buffer.get(rnd);
        buffer.get(ver);

        // values that are not kept are still read to advance the buffer
        titleName     = new String(sig).trim();
        signature     = new String(rnd);
        shortVersion  = new String(rnd, 0, 3).trim();
        new String(ver);
        buffer.get();

        buffer.get();
        Math.pow(2.0, buffer.get() + 17);
        buffer.get(new byte[9]);

        // flags sits at byte 30: 12 + 4 + 2 bytes of strings, three single bytes and a 9-byte skip
        // come before it.
        flags   = buffer.get();
        buffer.get();
        // With one byte skipped after flags, the ints start at byte 32, so recordCount is at 32,
        // dataOffset at 40 and tableOffset at 44.
        recordCount = buffer.getInt();
        buffer.getInt();
        dataOffset  = buffer.getInt();
        tableOffset = buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        // entryCount is at byte 64, and the directory fields run from fileSize at 72 to
        // secondaryDirSize at 92.
        entryCount         = buffer.getInt();
        buffer.getInt();
        fileSize        = buffer.getInt();
        primaryDirOffset   = buffer.getInt();
        secondaryDirOffset = buffer.getInt();
        primaryDirSize     = buffer.getInt();
        secondaryDirOffsetAlt = buffer.getInt();
        secondaryDirSize    = buffer.getInt();

        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        buffer.getLong();
        buffer.getInt();
        buffer.getInt();
        byte[] pad = new byte[56];
        buffer.get(pad);
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
    }

    public final void loadDirectories(RomCartridge e) {
        // duplicate shares the cartridge bytes but has its own position and limit, so moving it
        // leaves rawBuffer's position unchanged; the order is set again because a duplicate starts
        // big-endian.
        ByteBuffer copy = e.rawBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 2; i++) {
            int offset = i == 0 ? secondaryDirOffset : secondaryDirOffsetAlt;

            int dirSize = i == 0 ? primaryDirSize : secondaryDirSize;
            // Compares the size with the bytes left after the offset, rather than computing offset
            // + dirSize, which could overflow int.
            if (offset < 0 || offset > copy.limit() || dirSize < 0 || dirSize > copy.limit() - offset) {
                throw new IllegalArgumentException("Directory " + i + " out of bounds: offset " + offset + ", size " + dirSize);
            }
            // Any remainder is ignored: a size of 100 gives 3 chunks and leaves 4 bytes unread.
            int n = dirSize / 32;
            copy.position(offset);
            Chunk[] dir = new Chunk[n];
            for (int j = 0; j < n; j++) {
                // Each Chunk reads from the shared buffer, so entries must be read in order.
                dir[j] = new Chunk(copy, e.compressed);
            }
            if (i == 0) {
                primaryDirectory = dir;
                chunks = dir;
            } else {
                secondaryDirectory = dir;
            }
        }
    }
}
