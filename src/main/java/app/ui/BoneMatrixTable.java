/*
 * Builds bone transforms from a packed byte table and turns a bone index into a Matrix4. The
 * constructor reads either one entry, or a flags word, a table offset and boneCount 16-bit
 * entries. It resolves each entry into a SpriteTransform or PackedTransform at a computed buffer
 * position, then restores the caller's position. getMatrix reads those fields. In single mode it
 * returns the one transform. Otherwise the top two bits of flags choose a direct, half-rate or
 * quarter-rate mapping from bone index to stored slot, and in-between bones blend neighbouring
 * slots.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

/**
 * Resolves per-bone matrices from a packed table. A 16-bit entry with bit 15 set points to a
 * 6-byte SpriteTransform at rawPtr + xorByte. With bit 15 clear it points to a 10-byte
 * PackedTransform at rawPtr + linkOffset.
 */
public final class BoneMatrixTable {

    public PackedTransform indirectBone;
    public SpriteTransform directBone;
    public SpriteTransform[] directBones;
    public PackedTransform[] indirectBones;
    /**
     * Read as an unsigned 32-bit value. Bits 16–28 give the highest bone index that getMatrix
     * interpolates, bit 30 selects half-rate lookup and bit 31 selects quarter-rate lookup.
     */
    public long flags;
    /**
     * Byte offset from rawPtr to the first 16-bit entry, so entry i sits at rawPtr + tableOffset +
     * 2*i.
     */
    public int tableOffset;

    /**
     * bSingle chooses between one 32-bit entry and a per-bone table. In both cases buf must start
     * at the header and is left just past it, because every jump into the data is undone before
     * returning.
     */
    public BoneMatrixTable(int rawPtr, int xorByte, int linkOffset, boolean bSingle, int boneCount, ByteBuffer buf) {
        if (bSingle) {
            int rawFlags = buf.getInt();
            int saved = buf.position();
            // On a signed int this test is true only for values 32768–65535, meaning bit 15 is set
            // and no higher bit is. For example 0x8003 reads at rawPtr + 18 + xorByte, while
            // 0x0005 takes the else branch and reads at rawPtr + 50 + linkOffset.
            if ((rawFlags >> 15) == 1) {
                int pos = rawPtr + (rawFlags & 32767) * 6;
                pos += xorByte;
                buf.position(pos);
                directBone = new SpriteTransform(buf);
            } else {
                int pos = rawPtr + (rawFlags & 32767) * 10;
                pos += linkOffset;
                buf.position(pos);
                indirectBone = new PackedTransform(buf);
            }
            buf.position(saved);
        } else {
            // The mask keeps the top bit as a positive long, so the 0x80000000 test in getMatrix
            // sees it.
            flags = buf.getInt() & 0xFFFFFFFFL;
            tableOffset = buf.getInt();
            int saved = buf.position();
            directBones = new SpriteTransform[boneCount];
            indirectBones = new PackedTransform[boneCount];
            // Each slot fills exactly one of the two arrays and leaves the other null. getMatrix
            // relies on this and falls back to indirectBones whenever directBones[i] is null.
            for (int i = 0; i < boneCount; i++) {
                buf.position(rawPtr + tableOffset + i * 2);
                // Masking to 0xFFFF makes the shift below test bit 15 alone, so any entry of 32768
                // or more is a sprite slot.
                int entry = buf.getShort() & 0xFFFF;
                if ((entry >> 15) == 1) {
                    int pos = rawPtr + (entry & 32767) * 6;
                    pos += xorByte;
                    if (buf.limit() > pos) buf.position(pos);
                    directBones[i] = new SpriteTransform(buf);
                } else {
                    int pos = rawPtr + (entry & 32767) * 10;
                    pos += linkOffset;
                    buf.position(pos);
                    indirectBones[i] = new PackedTransform(buf);
                }
            }
            buf.position(saved);
        }
    }

    public final Matrix4 getMatrix(int boneIdx) {
        // Both arrays are null only after the single-entry constructor, which sets one of
        // directBone or indirectBone.
        if (indirectBones == null && directBones == null) {
            if (directBone == null) {
                return indirectBone.toMatrix();
            }
            return directBone.toMatrix();
        }
        long f = flags;
        // bones1 is bits 16–28 of flags. Bones at or below it are interpolated, and later bones
        // map onto the tail of the stored slots.
        int bones1 = (int)((f & 0x1FFF0000L) >> 16);

        // With both top bits clear there is one stored slot per bone and the index is used as is.
        if ((f & 0xC0000000L) == 0) {
            SpriteTransform direct = directBones[boneIdx];
            if (direct == null) {
                return indirectBones[boneIdx].toMatrix();
            }
            return direct.toMatrix();
        }

        // In half-rate mode even bones use slot i/2, and an odd bone up to bones1 averages slots
        // i>>1 and (i>>1)+1 through addAndNormalizeColumns; bone 5 blends slots 2 and 3. This test
        // runs before bit 31, so it wins when both bits are set.
        if ((f & 0x40000000L) != 0) {
            if ((boneIdx & 0x1) != 0) {
                if (boneIdx <= bones1) {
                    int idx = boneIdx >> 1;
                    float[] matA = directBones[idx] != null ? directBones[idx].toMatrix().val : indirectBones[idx].toMatrix().val;
                    int idx2 = idx + 1;
                    float[] matB = directBones[idx2] != null ? directBones[idx2].toMatrix().val : indirectBones[idx2].toMatrix().val;
                    float[] result = MatrixMath.addAndNormalizeColumns(matA, matB);
                    return new Matrix4(result);
                }
                // Past bones1 every odd bone shares one slot: with bones1 = 6, bone 9 reads slot
                // 4.
                int idx = (bones1 >> 1) + 1;
                if (directBones[idx] != null) {
                    return directBones[idx].toMatrix();
                }
                return indirectBones[idx].toMatrix();
            }
            int idx = boneIdx >> 1;
            if (directBones[idx] != null) {
                return directBones[idx].toMatrix();
            }
            return indirectBones[idx].toMatrix();
        }

        // In quarter-rate mode bones at multiples of 4 use slot i/4 directly, and the others are
        // interpolated between two stored slots.
        if ((f & 0x80000000L) != 0) {
            int mod = boneIdx & 0x3;
            if (mod == 0) {
                int idx = boneIdx >> 2;
                if (directBones[idx] != null) {
                    return directBones[idx].toMatrix();
                }
                return indirectBones[idx].toMatrix();
            }

            if (boneIdx <= bones1) {
                if ((boneIdx & 0x1) != 0) {
                    int idx0;
                    int idx1;
                    // The nearer slot becomes base and gets weight 3. Bone 5 (i mod 4 = 1) gives
                    // 3*slot1 + slot2, and bone 7 (i mod 4 = 3) gives 3*slot2 + slot1.
                    if ((boneIdx & 0x2) != 0) {
                        idx0 = boneIdx >> 2;
                        idx1 = idx0 + 1;
                    } else {
                        idx1 = boneIdx >> 2;
                        idx0 = idx1 + 1;
                    }
                    Matrix4 base = (directBones[idx1] != null ? directBones[idx1].toMatrix() : indirectBones[idx1].toMatrix());
                    Matrix4 other = (directBones[idx0] != null ? directBones[idx0].toMatrix() : indirectBones[idx0].toMatrix());
                    float[] m0 = base.val;
                    float[] m1 = other.val;
                    Matrix4 scratch = MatrixMath.tempMatrix;

                    // Blend the rotation columns 3:1 in place and renormalize each axis.
                    Mat3 view = new Mat3(m0);
                    view.set(0, 0, view.get(0, 0) * 3.0f + m1[0]);
                    view.set(1, 0, view.get(1, 0) * 3.0f + m1[1]);
                    view.set(2, 0, view.get(2, 0) * 3.0f + m1[2]);
                    view.set(0, 1, view.get(0, 1) * 3.0f + m1[4]);
                    view.set(1, 1, view.get(1, 1) * 3.0f + m1[5]);
                    view.set(2, 1, view.get(2, 1) * 3.0f + m1[6]);
                    Vector3 axis = MatrixMath.tempVector;
                    axis.x = view.get(0, 0);
                    axis.y = view.get(1, 0);
                    axis.z = view.get(2, 0);
                    // Only the three rotation columns are renormalised; the translation column of
                    // base keeps the values read.
                    axis.nor();
                    view.set(0, 0, axis.x);
                    view.set(1, 0, axis.y);
                    view.set(2, 0, axis.z);
                    axis.x = view.get(0, 1);
                    axis.y = view.get(1, 1);
                    axis.z = view.get(2, 1);
                    axis.nor();
                    view.set(0, 1, axis.x);
                    view.set(1, 1, axis.y);
                    view.set(2, 1, axis.z);
                    view.set(0, 2, view.get(0, 2) * 3.0f + m1[8]);
                    view.set(1, 2, view.get(1, 2) * 3.0f + m1[9]);
                    view.set(2, 2, view.get(2, 2) * 3.0f + m1[10]);
                    axis.x = view.get(0, 2);
                    axis.y = view.get(1, 2);
                    axis.z = view.get(2, 2);
                    axis.nor();
                    view.set(0, 2, axis.x);
                    view.set(1, 2, axis.y);
                    view.set(2, 2, axis.z);
                    return new Matrix4(m0);
                }

                // Here i mod 4 = 2, the midpoint, so slots i>>2 and (i>>2)+1 get equal weight;
                // bone 6 blends slots 1 and 2.
                int idx = boneIdx >> 2;
                float[] m0 = (directBones[idx] != null ? directBones[idx].toMatrix().val : indirectBones[idx].toMatrix().val);
                int idx1 = idx + 1;
                float[] m1 = (directBones[idx1] != null ? directBones[idx1].toMatrix().val : indirectBones[idx1].toMatrix().val);

                float[] result = MatrixMath.addAndNormalizeColumns(m0, m1);
                return new Matrix4(result);
            }

            // Beyond bones1 the remainder is added to the last blended slot: with bones1 = 8, bone
            // 13 (mod 1) reads slot 3.
            int idx = (bones1 >> 2) + mod;
            if (directBones[idx] != null) {
                return directBones[idx].toMatrix();
            }
            return indirectBones[idx].toMatrix();
        }

        return new Matrix4().idt();
    }
}
