/*
 * Parses a binary table of glyph records from a buffer. The table starts with a fixed header value
 * and a count, followed by two offset tables: one for headers and one for data blocks. Each
 * record's header gives its size, an optional position, depth, layer and four relocation offsets.
 * Its data block gives a payload offset. Glyphs are kept in file order and also indexed by width.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class RecordTable {
    public final ArrayList records = new ArrayList();
    public final HashMap recordsByKey = new HashMap();

    public static RecordTable read(final ByteBuffer byteBuffer) {
        final RecordTable recordTable = new RecordTable();
        // A buffer whose first short is not the fixed header value is rejected, and the exception
        // reports the value that was read.
        final short magic = byteBuffer.getShort();
        if (magic != 16961) {
            throw new RuntimeException(TextFormat.formatWithIndex("Header magic mismatch = ", magic));
        }
        // The short is read as unsigned and halved, so 10 gives 5 records and 11 also gives 5.
        final int count = (byteBuffer.getShort() & 0xFFFF) / 2;
        // Two offset tables follow: record headers, then record data
        final int[] headerOffsets = new int[count];
        final int[] dataOffsets = new int[count];
        for (int i = 0; i < count; ++i) {
            headerOffsets[i] = byteBuffer.getInt();
        }
        for (int j = 0; j < count; ++j) {
            dataOffsets[j] = byteBuffer.getInt();
        }
        // One int after the offset tables is skipped.
        byteBuffer.getInt();
        for (int k = 0; k < count; ++k) {
            // Header and data offsets are absolute positions in the buffer, so each record is read
            // independently of the previous one.
            byteBuffer.position(headerOffsets[k]);
            final Glyph glyph = new Glyph();
            glyph.index = k;
            glyph.width = byteBuffer.getShort();
            byteBuffer.getShort();
            glyph.height = byteBuffer.getShort();
            // A negative height leaves position unset, but its three shorts are still consumed so
            // later fields stay aligned.
            if (glyph.height >= 0) {
                glyph.position = new Vector3(byteBuffer.getShort(), byteBuffer.getShort(), byteBuffer.getShort());
            }
            else {
                byteBuffer.getShort();
                byteBuffer.getShort();
                byteBuffer.getShort();
            }
            byteBuffer.getShort();
            byteBuffer.getShort();
            // This saved position, which sits just before depth, is the base that relocation
            // offsets are added to.
            final int position = byteBuffer.position();
            glyph.depth = byteBuffer.getShort();
            glyph.layer = byteBuffer.get();
            byteBuffer.get();
            final int[] relocationOffsets = new int[4];
            for (int l = 0; l < 4; ++l) {
                relocationOffsets[l] = byteBuffer.getInt();
            }
            // The int at data offset + 8 gives the payload start relative to the data block. For
            // example, data offset 200 and payload offset 16 leave the buffer at 216.
            byteBuffer.position(dataOffsets[k] + 8);
            final int payloadOffset = byteBuffer.getInt();
            byteBuffer.position(dataOffsets[k] + payloadOffset);
            glyph.dataOffset = dataOffsets[k];
            // Every glyph shares this one buffer, and later iterations move its position.
            glyph.buffer = byteBuffer;
            // Relocation offsets are relative to the position before the count field; invalid ones are skipped
            for (int slot = 0; slot < 4; ++slot) {
                final int offset = relocationOffsets[slot];
                // Only offsets from 1 to limit − 1 are kept. For example, base 40 and offset 12
                // queue 52.
                if (byteBuffer.limit() > offset && offset >= 1) {
                    glyph.pending.add(position + offset);
                }
            }
            recordTable.records.add(glyph);
            // A duplicate width replaces the earlier glyph in recordsByKey, while records keeps
            // both.
            recordTable.recordsByKey.put(glyph.width, glyph);
        }
        return recordTable;
    }
}
