/*
 * Decodes a header of five components, each given by a flags word and an offset. writeValues must
 * run first, because it reads the ten header ints; prepare then seeks to each component relative
 * to the buffer position at entry and reads its values into the arrays.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ParticleHeader extends BufferEncoder {

    public float[] xs;
    public float[] ys;
    public float[] zs;
    public float[] ws;
    public int flagsX;
    public int sizeX;
    public int flagsY;
    public int sizeY;
    public int flagsZ;
    public int sizeZ;
    public int flagsW;
    public int sizeW;
    public int flagsV;
    public int sizeV;

    @Override
    public final void writeValues(ByteBuffer buffer, int... data) {
        // The varargs are ignored; the header is read from the buffer's current position, taking
        // 40 bytes as five flags/offset pairs.
        final int offset = 0;
        slot = offset;
        flagsX = buffer.getInt();
        sizeX = buffer.getInt();
        flagsY = buffer.getInt();
        sizeY = buffer.getInt();
        flagsZ = buffer.getInt();
        sizeZ = buffer.getInt();
        flagsW = buffer.getInt();
        sizeW = buffer.getInt();
        flagsV = buffer.getInt();
        sizeV = buffer.getInt();
    }

    @Override
    public final void prepare(ByteBuffer buffer) {
        int i;
        int a;
        int blockStart;
        // Capture base position for block mode
        blockStart = buffer.position();
        // Each component is read unless bit 29 of its flags is set
        if (((flagsX & 0x20000000L) == 0L)) {
            // skip to start of block
            buffer.position(blockStart + sizeX);
            int k = flagsX;
            // The top two flag bits shifted down by 29 give 0, 2, 4 or 6, and 0 becomes 1. For
            // example, top bits 01 and low 16 bits of 100 give 100 / 2 = 50 values.
            a = (int) ((k & 0xc0000000L) >> 29);
            if (a == 0) {
                a = 1;
            }
            // A set bit 28 routes the read through readFixedShorts and a clear one through
            // readFixedInts; both take the count from the low 16 bits divided by the divisor.
            if ((k & 0x10000000L) != 0L) {
                xs = BinaryDecoding.readFixedShorts(((int) (k & 0x0000FFFFL) / a), buffer);
            } else {
                xs = BinaryDecoding.readFixedInts(((int) (k & 0x0000FFFFL) / a), buffer);
            }
        }
        // The remaining blocks repeat the same seek, divisor and width steps with their own flags
        // and offsets.
        if (((flagsY & 0x20000000L) == 0L)) {
            buffer.position(blockStart + sizeY);
            int k = flagsY;
            a = (int) ((k & 0xc0000000L) >> 29);
            if (a == 0) {
                a = 1;
            }
            if ((k & 0x10000000L) != 0L) {
                ys = BinaryDecoding.readFixedShorts(((int) (k & 0x0000FFFFL) / a), buffer);
            } else {
                ys = BinaryDecoding.readFixedInts(((int) (k & 0x0000FFFFL) / a), buffer);
            }
        }
        if (((flagsZ & 0x20000000L) == 0L)) {
            buffer.position(blockStart + sizeZ);
            int k = flagsZ;
            a = (int) ((k & 0xc0000000L) >> 29);
            if (a == 0) {
                a = 1;
            }
            int[] arrz = new int[(int) (k & 0x0000FFFFL) / a];
            for (i = 0; i < arrz.length; ++i) {
                arrz[i] = buffer.getInt();
            }
        }
        if (((flagsW & 0x20000000L) == 0L)) {
            buffer.position(blockStart + sizeW);
            int k = flagsW;
            a = (int) ((k & 0xc0000000L) >> 29);
            if (a == 0) {
                a = 1;
            }
            if ((k & 0x10000000L) != 0L) {
                zs = BinaryDecoding.readFixedShorts(((int) (k & 0x0000FFFFL) / a), buffer);
            } else {
                zs = BinaryDecoding.readFixedInts(((int) (k & 0x0000FFFFL) / a), buffer);
            }
        }
        if (((flagsV & 0x20000000L) == 0L)) {
            buffer.position(blockStart + sizeV);
            int k = flagsV;
            a = (int) ((k & 0xc0000000L) >> 29);
            if (a == 0) {
                a = 1;
            }
            if ((k & 0x10000000L) != 0L) {
                ws = BinaryDecoding.readFixedShorts(((int) (k & 0x0000FFFFL) / a), buffer);
            } else {
                ws = BinaryDecoding.readFixedInts(((int) (k & 0x0000FFFFL) / a), buffer);
            }
        }
    }
}
