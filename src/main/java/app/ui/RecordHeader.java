package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader {
    public final short range;
    public final short count;
    public final byte  type;
    public final short level;
    public final short rating;
    public final short flags;
    public final short health;
    public final short cost;
    public final short speed;

    public RecordHeader(ByteBuffer buf) {
        // Fixed 40-byte layout of twenty shorts. Unused fields are still read to keep later
        // offsets aligned.
        buf.getShort();          // offset 0: unknown
        // Only the low byte of the short is kept before it is flipped.
        byte rawType = (byte)buf.getShort();  // offset 2
        type = DirectionUtil.flip(rawType);
        buf.getShort();   // offset 4
        buf.getShort();  // offset 6
        flags = buf.getShort();   // offset 8
        level = buf.getShort();   // offset 10
        count = buf.getShort();   // offset 0x0c
        buf.getShort();           // offset 0x0e
        buf.getShort();  // offset 0x10
        rating = buf.getShort();   // offset 0x12
        cost = buf.getShort();    // offset 0x14
        range = buf.getShort();   // offset 0x16
        speed = buf.getShort();   // offset 0x18
        buf.getShort();           // offset 0x1a
        buf.getShort();           // offset 0x1c
        buf.getShort();           // offset 0x1e
        buf.getShort();           // offset 0x20
        buf.getShort();           // offset 0x22
        health = buf.getShort();  // offset 0x24
        buf.getShort();           // offset 0x26
    }
}
