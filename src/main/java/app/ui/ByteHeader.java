/*
 * Reads a four-byte header from a ByteBuffer: skips one byte, keeps flags and extra, then skips
 * one more.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteHeader {

    public final byte type;
    public byte flags;
    public byte extra;

    public ByteHeader(byte type, ByteBuffer tx) {
        this.type = type;
        tx.get();
        this.flags = tx.get();
        this.extra = tx.get();
        tx.get();
    }

    public ByteHeader(byte type) {
        this.type = type;
    }
}
