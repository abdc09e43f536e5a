/*
 * Parses a fixed-layout header from a ByteBuffer at its position. It consumes the bytes the type
 * calls for and keeps two shorts, plus two flag bytes for types 2 and 5.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FrameHeader
{

    public final byte type;
    public final short firstValue;
    public final short secondValue;
    public byte flagA;
    public byte flagB;

    public FrameHeader(byte type, ByteBuffer buffer) {
        buffer.position();
        this.type = type;
        // Types 2 and 5 consume 12 bytes: two shorts, four single bytes and two shorts. Other
        // types consume 8 bytes.
        if (type == 2 || type == 5) {
            firstValue = buffer.getShort();
            secondValue = buffer.getShort();
            buffer.get();
            buffer.get();
            flagA = buffer.get();
            flagB = buffer.get();
            buffer.getShort();
            buffer.getShort();
        } else {
            firstValue = buffer.getShort();
            secondValue = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
        }
    }

    /**
     * For type 2 the value comes from secondValue. Below 2 it is 0; from 2 to 209 it is (val - 2)
     * / 4, so 50 gives 12; from 210 up it is val - 210, so 215 gives 5.
     */
    public final short getFirstValue() {
        if (type == 2) {
            short val = secondValue;
            if (val < 210) {
                if (val < 2) {
                    return 0;
                }
                int adjusted = val - 2;
                return (short)(((adjusted + (adjusted >> 31)) << 14) >> 16);
            } else {
                return (short)(val - 210);
            }
        }
        return firstValue;
    }

    public final short getSecondValue() { return secondValue; }

}
