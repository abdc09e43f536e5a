package app.ui;

/**
 * Reorders tiled pixel data into rows and expands packed pixels, for Decoder2.
 */
public final class BlockUtils {

    /**
     * Lays tiled data (block x block tiles, tile after tile, bits per entry as stored) out in rows of
     * w entries, keeping the packing. Entries the data does not reach stay zero.
     */
    public static byte[] padToBlocks(byte[] data, int w, int h, int bits, int block) {
        byte[] out = new byte[w * h * bits / 8];
        int rowBytes = block * bits / 8;
        int tilesPerRow = w / block;
        int src = 0;
        for (int ty = 0; ty < h / block; ty++) {
            for (int tx = 0; tx < tilesPerRow; tx++) {
                for (int r = 0; r < block; r++) {
                    int dst = ((ty * block + r) * w + tx * block) * bits / 8;
                    int n = Math.min(rowBytes, data.length - src);
                    if (n <= 0) {
                        return out;
                    }
                    System.arraycopy(data, src, out, dst, n);
                    src += rowBytes;
                }
            }
        }
        return out;
    }

    /**
     * Expands four-bit pixels to one byte each, low nibble first.
     */
    public static byte[] unswizzle(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = (byte) (data[i] & 0x0F);
            out[i * 2 + 1] = (byte) ((data[i] >> 4) & 0x0F);
        }
        return out;
    }
}
