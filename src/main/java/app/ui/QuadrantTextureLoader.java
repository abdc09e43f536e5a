/*
 * Decodes a sheet from the ROM and rearranges four 8x8 tiles into a single 16x16 RGBA image. The
 * decoded source bitmap is disposed of after copying, and the caller owns the result.
 */
package app.ui;

public final class QuadrantTextureLoader implements ByteSource {
    public final TensorReader loader;
    public final GbaRom sheet;
    public final int yOffset;

    public QuadrantTextureLoader(TensorReader loader, GbaRom sheet, int yOffset) {
        this.loader = loader;
        this.sheet = sheet;
        this.yOffset = yOffset;
    }

    @Override
    public final Bitmap open() {
        Bitmap srcBm = loader.decode(ReaderFactory.INSTANCE.create(Layout2.DEFAULT, sheet.romType.getOffset(RomInfo.HEADER), sheet));
        int frames = 4;
        Bitmap dst = new Bitmap(16, 16, Bitmap.Format.RGBA8888);

        // Four 8x8 tiles stacked vertically from yOffset become the quadrants of the 16x16 image
        for (int i = 0; i < frames; ++i) {
            // Tile 0 lands top-left, tile 1 top-right, tile 2 bottom-left and tile 3 bottom-right;
            // for example i=1 gives xQuad 8 and yQuad 0.
            int xQuad = i != 0 && i != 2 ? 8 : 0;
            int yQuad = i != 2 && i != 3 ? 0 : 8;

            for (int x = 0; x < 8; ++x) {
                for (int y = 0; y < 8; ++y) {
                    // Tile i is read from row yOffset + i*8 + y, so the sheet needs at least
                    // yOffset+32 rows; with yOffset 16, tile 2 reads rows 32 to 39.
                    int pix = srcBm.pixmap.getPixel(x, i * 8 + y + yOffset);
                    int dstX = x + xQuad;
                    int dstY = y + yQuad;
                    dst.pixmap.setPixel(dstX, dstY, pix);
                }
            }
        }

        // The source is released only after every pixel has been copied into dst.
        srcBm.dispose();
        return dst;
    }
}
