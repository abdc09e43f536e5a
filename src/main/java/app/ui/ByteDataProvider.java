/*
 * Wraps a byte array as a ColorReader. readPreview returns the array unchanged, and only for the
 * PREVIEW kind. readColors turns the same bytes into ARGB ints, using two bytes per color.
 */
package app.ui;

public final class ByteDataProvider extends ColorReader {
    public final byte[] data;

    public ByteDataProvider(byte[] bytes) {
        this.data = bytes;
    }

    @Override
    public final byte[] readPreview(ColorSpec kind) {
        if (kind == ColorSpec.PREVIEW) {
            return this.data;
        }
        // Any other kind throws here, so readColors fails for it as well.
        throw new RuntimeException();
    }

    @Override
    public final int[] readColors(ColorSpec kind) {
        byte[] bytes = readPreview(kind);
        // An odd trailing byte is ignored; for example, 5 bytes give 2 colors.
        int[] colors = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; i++) {
            final int offset = i * 2;
            // little-endian 16-bit value
            colors[i] = ColorReader.rgb555ToArgb((short) (bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8));
        }
        return colors;
    }
}
