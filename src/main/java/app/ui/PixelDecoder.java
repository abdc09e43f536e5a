package app.ui;

/**
 * Unpacks 4-bit texels (16-colour textures, TileBlockDecoder.readPixels) to one byte per pixel,
 * the low nibble first as the 2-bit unpacking beside it does. The code doesn't give this class.
 */
public final class PixelDecoder {
    private PixelDecoder() {
    }

    public static byte[] decode(byte[] packed) {
        byte[] pixels = new byte[packed.length * 2];
        for (int i = 0; i < packed.length; i++) {
            pixels[i * 2] = (byte) (packed[i] & 15);
            pixels[i * 2 + 1] = (byte) ((packed[i] >> 4) & 15);
        }
        return pixels;
    }
}
