/*
 * Parses several optional header tables from the buffer of a ByteSource2 in a single constructor
 * pass. The buffer must start with a zero int followed by four section flags. Each flagged section
 * then holds a count and that many entries. Every entry constructor reads from the same buffer and
 * advances its position, so the sections must be read in exactly this order. Sections whose flag
 * is not positive become empty arrays.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BinaryTableLoader {
    public GlyphHeader[] glyphHeaders     = new GlyphHeader[0];
    public RecordHeader[] recordHeaders   = new RecordHeader[0];
    public ConstantRecord[] constants     = new ConstantRecord[0];
    public BinaryHeader[] binaryHeaders   = new BinaryHeader[0];
    public TableHeader4[] tableHeaders    = new TableHeader4[0];

    public BinaryTableLoader(final ByteSource2 col) {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        final ByteBuffer buf = col.getBuffer();
        // A nonzero leading int aborts the parse with a RuntimeException before any flag is read.
        if (buf.getInt() != 0) {
            throw new RuntimeException();
        }
        // All four flags are read up front, so each section is located only by the sections before
        // it.
        final int glyphFlag = buf.getInt(), recordFlag = buf.getInt(), constantFlag = buf.getInt(), binaryFlag = buf.getInt();
        if (glyphFlag > 0) {
            glyphHeaders = new GlyphHeader[readCount(buf)];
            for (int i = 0, rl = glyphHeaders.length; i < rl; ++i) {
                glyphHeaders[i] = new GlyphHeader(buf);
            }
        } else {
            glyphHeaders = new GlyphHeader[0];
        }
        if (recordFlag > 0) {
            recordHeaders = new RecordHeader[readCount(buf)];
            for (int i = 0, rl = recordHeaders.length; i < rl; ++i) {
                recordHeaders[i] = new RecordHeader(buf);
            }
        } else {
            recordHeaders = new RecordHeader[0];
        }
        if (constantFlag > 0) {
            constants = new ConstantRecord[readCount(buf)];
            for (int i = 0, rl = constants.length; i < rl; ++i) {
                constants[i] = new ConstantRecord(buf);
            }
        } else {
            constants = new ConstantRecord[0];
        }
        // The binary section differs from the others: it holds two counts, then one ignored int,
        // then all binary headers followed by all table headers.
        if (binaryFlag > 0) {
            final int binaryCount, tableCount;
            binaryCount = readCount(buf);
            tableCount = readCount(buf);
            // skipped header value
            buf.getInt();
            binaryHeaders = new BinaryHeader[binaryCount];
            for (int i = 0; i < binaryCount; ++i) {
                binaryHeaders[i] = new BinaryHeader(buf);
            }
            tableHeaders = new TableHeader4[tableCount];
            for (int i = 0; i < tableCount; ++i) {
                tableHeaders[i] = new TableHeader4(buf);
            }
        } else {
            binaryHeaders = new BinaryHeader[0];
            tableHeaders = new TableHeader4[0];
        }
    }

    /**
     * Rejects a negative count, or one larger than the remaining byte count, before it sizes an
     * array. For example, a count of 1000 with 200 bytes left throws.
     */
    private static int readCount(final ByteBuffer buf) {
        final int count = buf.getInt();
        if (count < 0 || count > buf.remaining()) {
            throw new RuntimeException();
        }
        return count;
    }
}
