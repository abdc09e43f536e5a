/*
 * Converts fixed-point numbers and 15-bit packed colours from binary data into floats and libGDX
 * colours. The read helpers take values in order from a ByteBuffer in its byte order. Each value
 * moves the buffer on by two or four bytes, and ByteBuffer throws if too few bytes remain.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.nio.ByteBuffer;

public abstract class BinaryDecoding {

    /**
     * Entry n is 2 to the power n for n from 1 to 12, so dividing by entry 12 (4096) turns a value
     * with 12 fraction bits into a float.
     */
    public static final float[] FLOAT_POWERS = {0, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};

    public static float[] readFixedShorts(int count, ByteBuffer buffer) {

        float[] data = new float[count];
        for (int i = 0; i < count; ++i) {
            short value = buffer.getShort();
            // Each short is read as one sign bit, 3 integer bits and 12 fraction bits, so 0x1800
            // decodes to 6144 / 4096 = 1.5.
            data[i] = signExtendFixed(value, 3, 12);
        }
        return data;
    }

    public static float[] readFixedInts(int count, ByteBuffer buffer) {

        float[] data = new float[count];
        for (int i = 0; i < count; ++i) {
            int value = buffer.getInt();
            data[i] = fromFixed12Int(value);
        }
        return data;
    }

    public static int[] readUnsignedShorts(int count, ByteBuffer buffer) {

        int[] data = new int[count];
        for (int i = 0; i < count; ++i) {
            short value = buffer.getShort();
            data[i] = value & 0xffff;
        }
        return data;
    }

    public static float signExtendFixed(short value, int intBits, int fracBits) {

        int b = value;
        // For the 3/12 layout this tests bit 15, the top bit of the 16-bit field, and if it is set
        // fills every higher bit with ones so the value stays negative; -2048 becomes -0.5.
        if ((b & (1 << (1 + intBits + fracBits) - 1)) != 0) {
            b |= 0xffffffff << (1 + intBits + fracBits);
        }
        return b / (float) FLOAT_POWERS[fracBits];
    }

    public static float fromFixed12(int value) {

        return (float)value / (float)FLOAT_POWERS[12];
    }

    public static Color rgb555ToColor(int color) {
        // Red comes from the low five bits, green from bits 5 to 9 and blue from bits 10 to 14,
        // and each 0..31 channel is scaled to 0..1.
        return new Color((float)(color & 0x1f) / 31.0f, (float)(color >> 5 & 0x1f) / 31.0f, (float)(color >> 10 & 0x1f) / 31.0f, 1.0f);
    }

    public static float fromFixed12Int(int value) {

        return value / (float) FLOAT_POWERS[12];
    }

    public static int rgb555ToRgba(int color) {

        int r = (int)((float)(color & 0x1f) / 31.0f * 255.0f);
        int g = (int)((float)(color >> 5 & 0x1f) / 31.0f * 255.0f);
        int b = (int)((float)(color >> 10 & 0x1f) / 31.0f * 255.0f);
        // Packs as RGBA8888 with red in the top byte and alpha fixed at 255, so 0x001F gives
        // r=255, g=b=0, which is 0xFF0000FF.
        return r << 24 | g << 16 | b << 8 | 255;
    }

}
