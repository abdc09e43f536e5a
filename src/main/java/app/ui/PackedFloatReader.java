package app.ui;

import java.nio.ByteBuffer;

// ─── PackedFloatReader ───────────────────────────────────────────────────────
// Reads a 16-bit fixed-point value (/ 4096.0) from a ByteBuffer and skips the following short.

public final class PackedFloatReader {
    public final float value;

    public PackedFloatReader(ByteBuffer buf) {
        short raw0 = buf.getShort();
        // Signed 4.12 fixed point: 4096 gives 1.0, -2048 gives -0.5, and the range is about -8 to
        // +8.
        value = raw0 / 4096.0F;
        // The second short is read only to advance the buffer by 4 bytes in total.
        buf.getShort();
    }
}
