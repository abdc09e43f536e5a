package app.ui;

public final class TileRenderer implements ByteSource {

    public final Reader2 source;

    public final int tileIndex;

    public TileRenderer(Loader source, int tileIndex) {
        this.source = source;
        this.tileIndex = tileIndex;
    }

    @Override
    public Bitmap open() {
        // Each tile owns 8 consecutive sections after one leading section; its palette is the
        // seventh of them, e.g. tile 2 uses section 1 + 16 + 6 = 23.
        ColorTableReader palette = new ColorTableReader(source.getItem(1 + tileIndex * 8 + 6));

        // These tiles are taken from their bitmap section and cropped to 80x80.
        if (tileIndex == 37 || tileIndex == 38 || tileIndex == 40) {
            Decoder2 decoder = new BitmapDecoder(source.getItem(1 + tileIndex * 8), true);
            Bitmap src = decoder.decodeImage(palette, decoder.width, decoder.height);
            Bitmap image = new Bitmap(80, 80, src.getFormat());
            image.pixmap.drawPixmap(src.pixmap, 0, 0, 0, 0, 80, 80);
            // The full-size source is disposed after the copy; only the cropped image is returned.
            src.dispose();
            return image;
        } else {
            // Other tiles decode their bitmap from section 1 + tileIndex * 8, the first of the block
            // the palette index uses.
            BitmapDecoder tileDecoder = new BitmapDecoder(source.getItem(1 + tileIndex * 8), true);
            SpriteRenderer spriteReader = new SpriteRenderer(source.getItem(1 + tileIndex * 8 + 1), false);
            return spriteReader.renderSprite(tileDecoder, palette, 0, 80, 80, 0);
        }
    }
}
