package app.ui;

import java.nio.ByteBuffer;

/** Header read from a buffer; keeps up to four optional shorts. */
public final class MeshHeader {

    /**
     * Filled only when the record header is enabled; otherwise all four stay zero.
     */
    public final short[] weights = new short[4];

    /** Reads a header from the buffer, consuming 4 weights if present. */
    public MeshHeader(RecordHeader2 recordHeader, ByteBuffer buf) {
        // 4 bytes + 2 shorts, read and skipped
        buf.get();
        buf.get();
        buf.get();
        buf.get();
        buf.getShort();
        buf.getShort();
        // Reads must follow buffer order: weights come before the trailing short, which is present
        // only for locked records.
        if (recordHeader.isEnabled()) {
            for (int i = 0; i < weights.length; i++) {
                weights[i] = buf.getShort();
            }
        }
        if (recordHeader.isLocked()) {
            buf.getShort();
        }
    }
}
