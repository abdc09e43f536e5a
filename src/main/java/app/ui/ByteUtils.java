/*
 * Packs little-endian bytes into a short or a 24-bit int and splits a short into its low and high
 * bytes, masking each byte with 0xff so sign bits never spread.
 */
package app.ui;

public abstract class ByteUtils {
    public static short toShort(byte low, byte high) {
        return (short) ((low & 0xff) | (high & 0xff) << 8);
    }

    public static int toInt24(byte low, byte middle, byte high) {
        return (low & 0xff) | ((middle & 0xff) << 8) | ((high & 0xff) << 16);
    }

    public static byte lowByte(short value) {
        return (byte) (value & 0xff);
    }

    public static byte highByte(short value) {
        return (byte) ((value >> 8) & 0xff);
    }
}
