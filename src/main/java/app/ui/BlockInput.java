package app.ui;

/**
 * One Ogg page as LzWindowState.decodeBlock reads it: the header at offset in bytes, and the body,
 * length bytes at dataOffset in data. The code doesn't give the class; streamId reads the page's
 * stream serial number, header bytes 14 to 17, little-endian like the header's other fields.
 */
public final class BlockInput {
    public byte[] bytes;
    public int offset;
    public byte[] data;
    public int dataOffset;
    public int length;

    public int streamId() {
        return this.bytes[this.offset + 14] & 0xFF | (this.bytes[this.offset + 15] & 0xFF) << 8
                | (this.bytes[this.offset + 16] & 0xFF) << 16 | (this.bytes[this.offset + 17] & 0xFF) << 24;
    }
}
