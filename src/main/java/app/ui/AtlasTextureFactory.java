/*
 * Builds a 32x32 RGBA8888 bitmap by decoding a sprite sheet from asset item 46, with item 30 as
 * its colour table, and copying out the tile chosen by atlasIndex.
 */
package app.ui;

public final class AtlasTextureFactory implements ByteSource {
    public final Reader2 assets;

    public final int atlasIndex;

    public AtlasTextureFactory(Loader assets, int atlasIndex) {
        this.assets = assets;
        this.atlasIndex = atlasIndex;
    }

    @Override
    public final Bitmap open() {
        ColorTableReader palette = new ColorTableReader(assets.getItem(30));

        BitmapDecoder decoder = new BitmapDecoder(assets.getItem(46), false);

        Bitmap spriteSheet = decoder.decode(palette, 32, 3072);

        Bitmap cropped = new Bitmap(32, 32, Bitmap.Format.RGBA8888);

        // atlasIndex steps the copy offset by 384, so index 2 gives 768.
        cropped.pixmap.drawPixmap(spriteSheet.pixmap, 0, atlasIndex * 384, 0, 0, 32, 32);

        // The full sheet is freed here, and the cropped bitmap goes to the caller.
        spriteSheet.dispose();

        return cropped;
    }
}
