package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

/** Matrix product and inverse, ranges of the shared random, and the ROM data decompression. */
class CoreMathTest {

    @Test
    void matrixProductAppliesTheRightMatrixFirst() {
        // Column-major: a translation by (5, 7) times a scale by (2, 3).
        float[] a = {1, 0, 0, 0, 1, 0, 5, 7, 1};
        float[] b = {2, 0, 0, 0, 3, 0, 0, 0, 1};
        Matrix3f.mul(a, b);
        assertArrayEquals(new float[] {2, 0, 0, 0, 3, 0, 5, 7, 1}, a, 1e-6f);
        float[] c = {2, 0, 0, 0, 3, 0, 0, 0, 1};
        Matrix3f.mul(c, new float[] {1, 0, 0, 0, 1, 0, 5, 7, 1});
        assertArrayEquals(new float[] {2, 0, 0, 0, 3, 0, 10, 21, 1}, c, 1e-6f);
    }

    @Test
    void inverseUndoesTheMatrixAndASingularOneIsRefused() {
        float[] values = {2, 1, 0, -1, 3, 0, 4, 5, 1};
        Matrix3f m = new Matrix3f(values);
        float[] product = values.clone();
        Matrix3f.mul(product, m.invert().values);
        assertArrayEquals(new float[] {1, 0, 0, 0, 1, 0, 0, 0, 1}, product, 1e-5f);
        assertThrows(NestedIterationException.class, () -> new Matrix3f(new float[9]).invert());
    }

    @Test
    void rangeIncludesBothEnds() {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 2000; i++) {
            int v = RandomUtil.range(3, 5);
            assertTrue(v >= 3 && v <= 5);
            seen[v - 3] = true;
            int n = RandomUtil.nextInt(4);
            assertTrue(n >= 0 && n < 4);
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    @Test
    void decompressesBothBackReferenceFormats() {
        // LZ77: literals a, b, then 5 bytes from 2 back.
        byte[] lz77 = {0x10, 7, 0, 0, 0x20, 'a', 'b', 0x20, 0x01};
        assertEquals("abababa", new String(Decompressor.decompress(0, ByteBuffer.wrap(lz77).order(ByteOrder.LITTLE_ENDIAN))));
        // LZ11 at an offset: literal x, then a short reference of 4 bytes from 1 back.
        byte[] lz11 = {9, 0x11, 5, 0, 0, 0x40, 'x', 0x30, 0x00};
        assertEquals("xxxxx", new String(Decompressor.decompress(1, ByteBuffer.wrap(lz11).order(ByteOrder.LITTLE_ENDIAN))));
        byte[] raw = {0x20, 5, 0, 0};
        assertThrows(IllegalArgumentException.class, () -> Decompressor.decompress(0, ByteBuffer.wrap(raw)));
    }
}
