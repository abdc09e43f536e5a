/*
 * Reads a fixed 20-byte glyph record, ten shorts in the buffer's byte order, from the buffer's
 * current position, keeping the first eight as fields.
 */
package app.ui;

import java.nio.ByteBuffer;

final public class GlyphHeader {
    public final short ascent;
    public final short descent;
    public final short lineGap;
    public final short xAdvance;
    public final short yOffset;
    public final short xOffset;
    public final short width;
    public final short height;

    /**
     * Needs at least 20 bytes remaining. All ten reads advance the position, so the caller's next
     * read starts just past this record even though the last two values are dropped.
     */
    public GlyphHeader(ByteBuffer buf) {
        this.ascent = buf.getShort();
        this.descent = buf.getShort();
        this.lineGap = buf.getShort();
        this.xAdvance = buf.getShort();
        this.yOffset = buf.getShort();
        this.xOffset = buf.getShort();
        this.width = buf.getShort();
        this.height = buf.getShort();
        // Two trailing shorts are read but not kept
        buf.getShort();
        buf.getShort();
    }
}
