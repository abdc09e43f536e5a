/*
 * Five shorts read from a buffer pack six signed 13-bit components, which toMatrix places at
 * matrix entries 0-2 and 4-6. Entries 8-10 are derived as the cross product of those two triples
 * divided by 4096. The work is done in the shared MatrixMath.tempMatrix and tempVector, which each
 * call overwrites, and a new Matrix4 copy is returned.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class PackedTransform {
    /**
     * These are read with getShort, so the buffer's byte order decides their values.
     */
    public final short[] rawValues = new short[5];

    public PackedTransform(final ByteBuffer buffer) {
        for (int i = 0; i < this.rawValues.length; ++i) {
            this.rawValues[i] = buffer.getShort();
        }
    }

    public final Matrix4 toMatrix() {
        final short[] raw = this.rawValues;
        // The upper bits of each value hold one component; the low 3 bits of
        // all five values together form the sixth component.
        final short packed4 = raw[4];
        final short m5 = (short) (packed4 >> 3);
        short lowBits = (short) ((packed4 & 7) << 3 | raw[0] & 7);
        final short m0 = (short) (raw[0] >> 3);
        lowBits = (short) (lowBits << 3 | raw[1] & 7);
        final short m1 = (short) (raw[1] >> 3);
        lowBits = (short) (lowBits << 3 | raw[2] & 7);
        final short m2 = (short) (raw[2] >> 3);
        lowBits = (short) (lowBits << 3 | raw[3] & 7);
        final short m4 = (short) (raw[3] >> 3);
        // This keeps the low 13 bits of the gathered bits and sign-extends them; e.g. gathered
        // bits 0x1FFF give 0xFFF8 after the shift, which is -8 as a short, and -1 after the shift
        // back.
        final short m6 = (short) ((short) (lowBits << 3) >> 3);
        final Matrix4 matrix4 = MatrixMath.tempMatrix;
        matrix4.idt();
        final float[] values = matrix4.val;
        final float r0x = m0;
        values[0] = r0x;
        final float r0y = m1;
        values[1] = r0y;
        final float r0z = m2;
        values[2] = r0z;
        final float r1x = m4;
        values[4] = r1x;
        final float r1y = m5;
        values[5] = r1y;
        final float r1z = m6;
        values[6] = r1z;
        // The third row is the cross product of the first two, divided by 4096.
        final Vector3 temp = MatrixMath.tempVector;
        // The shared temp vector also receives this cross product, unscaled.
        final float cx = r0y * r1z - r0z * r1y;
        final float cy = r0z * r1x - r0x * r1z;
        final float cz = r0x * r1y - r0y * r1x;
        temp.x = cx;
        temp.y = cy;
        temp.z = cz;
        values[8] = cx / 4096.0f;
        values[9] = cy / 4096.0f;
        values[10] = cz / 4096.0f;
        return new Matrix4(matrix4);
    }
}
