/*
 * Decodes a node transform from a binary buffer in prepare: a 16-bit flag word and a fixed-point
 * scale are always read, followed by position, rotation, and scaling-plus-offset sections, each
 * present only when its flag bit is clear. Rotation is either a compact form, where an axis code
 * picks one of nine 3x3 layouts built from two stored values and sign bits, or explicit matrix
 * entries. Position, rotation and scaling are then composed into transform. A field whose section
 * is absent keeps its previous value, such as the initial (1,1,1) scaling.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class NodeTransform extends BufferEncoder {

    /**
     * Bit 0 clear means position follows, bit 1 clear means rotation follows, bit 2 clear means
     * scaling and offset follow, and bit 3 selects the compact rotation form.
     */
    public int flags;
    public float scale;

    public final Vector3 position = new Vector3();
    public float uniformScale;

    static {
        new Matrix4();
    }

    public final Vector3 scaling = new Vector3(1, 1, 1);
    public final Vector3 offset = new Vector3(1, 1, 1);
    public final Quaternion rotation = new Quaternion().setIdentity();
    /**
     * Stays null until a rotation section has been read.
     */
    public Matrix4 matrix;
    public final com.badlogic.gdx.math.Matrix4 transform = new com.badlogic.gdx.math.Matrix4();

    public final Bag scratchA = new Bag();
    public final Bag scratchB = new Bag();

    @Override
    public final void writeValues(ByteBuffer buffer, int... values) {
        // The values argument is ignored; one int is read from the buffer into slot.
        this.slot = buffer.getInt();
    }

    @Override
    public final void prepare(ByteBuffer buffer) {

        // Masking gives 0 to 65535, so the later shifts never pull in sign bits.
        this.flags = buffer.getShort() & 0xffff;

        // Read even when no rotation follows; it is used only as entry 0 in the full-matrix
        // branch.
        this.scale = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);

        if ((this.flags & 1) == 0) {
            float x = BinaryDecoding.fromFixed12(buffer.getInt());
            float y = BinaryDecoding.fromFixed12(buffer.getInt());
            float z = BinaryDecoding.fromFixed12(buffer.getInt());
            this.position.x = x;
            this.position.y = y;
            this.position.z = z;
        }
        if ((this.flags & 2) == 0) {
            // A fresh identity matrix each time a rotation is present, so entries not written
            // below keep identity values.
            this.matrix = new Matrix4().idt();
            if ((this.flags & 8) != 0) {
                this.uniformScale = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                float packed = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                // Bits 4-7 select the axis layout, bits 8-10 flip the sign of individual entries.
                int axisCode = this.flags >> 4 & 0x0F;
                int flipBits = this.flags >> 8 & 0x0F;
                float u = this.uniformScale;
                // Each layout puts u and the raw packed value in one row and the possibly negated
                // p and v in another, so flip bits 1 and 2 affect only that second pair.
                float p = packed;
                float v = u;
                float sign = 1.0F;
                if ((flipBits & 1) != 0) {
                    sign = -1.0F;
                }

                if ((flipBits >> 1 & 1) != 0) {
                    p = -p;
                }

                if ((flipBits >> 2 & 1) != 0) {
                    v = -v;
                }
                // Codes 0 to 8 place sign, (u, packed) and (p, v) in different rows and columns;
                // codes 9 to 15 produce an all-zero matrix.
                float[] vals= switch (axisCode) {
                    case 0x00 -> new float[] {sign, 0, 0,
                            0, u, packed,
                        0, p, v};
                    case 0x01 -> new float[] {0, sign, 0,
                            u, 0, packed,
                            p, 0, v};
                    case 0x02 -> new float[] {0, 0, sign,
                            u, packed, 0,
                            p, v, 0};
                    case 0x03 -> new float[] {0, u, packed,
                            sign, 0, 0,
                            0, p, v};
                    case 0x04 -> new float[] {u, 0, packed,
                            0, sign, 0,
                            p, 0, v};
                    case 0x05 -> new float[] {u, packed, 0,
                            0, 0, sign,
                            p, v, 0};
                    case 0x06 -> new float[] {0, u, packed,
                            0, p, v,
                            sign, 0, 0};
                    case 0x07 -> new float[] {u, 0, packed,
                            p, 0, v,
                            0, sign, 0};
                    case 0x08 -> new float[] {u, packed, 0,
                            p, v, 0,
                            0, 0, sign};
                    default -> new float[] {0, 0, 0,
                            0, 0, 0,
                            0, 0, 0};
                };
                Matrix3f t = new Matrix3f(vals);
                // Entries 0,3,6 then 1,4,7 then 2,5,8 are passed, which are the columns of vals
                // read as three rows of three.
                this.rotation.setFromAxes(false, t.values[0], t.values[3], t.values[6], t.values[1], t.values[4], t.values[7], t.values[2], t.values[5], t.values[8]);
            } else {


                // libGDX Matrix4.val is column-major, so entries 0-2, 4-6 and 8-10 fill the
                // upper-left 3x3 block: the scale read earlier plus eight further shorts.
                this.matrix.val[0] = this.scale;
                this.matrix.val[1] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[2] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[4] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[5] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[6] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[8] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[9] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.matrix.val[10] = BinaryDecoding.signExtendFixed(buffer.getShort(), 3, 12);
                this.rotation.setFromMatrix(false, this.matrix);
            }

        }

        // Six ints follow: scaling x,y,z, then offset x,y,z, each converted with fromFixed12.
        if ((this.flags & 4) == 0) {
            float sx = BinaryDecoding.fromFixed12(buffer.getInt());
            float sy = BinaryDecoding.fromFixed12(buffer.getInt());
            float sz = BinaryDecoding.fromFixed12(buffer.getInt());
            this.scaling.x = sx;
            this.scaling.y = sy;
            this.scaling.z = sz;

            float ox = BinaryDecoding.fromFixed12(buffer.getInt());
            float oy = BinaryDecoding.fromFixed12(buffer.getInt());
            float oz = BinaryDecoding.fromFixed12(buffer.getInt());
            this.offset.x = ox;
            this.offset.y = oy;
            this.offset.z = oz;
        }

        // libGDX composes translation, rotation and scale into transform; offset and uniformScale
        // are not used here.
        this.transform.idt().set(this.position.x, this.position.y, this.position.z, this.rotation.x, this.rotation.y, this.rotation.z, this.rotation.w, this.scaling.x, this.scaling.y, this.scaling.z);
    }
}
