/*
 * Builds a 256x168 RGBA image by rendering two layers from asset items and drawing them in turn
 * onto a blank canvas. Both layers share one color table read from item 0. Each layer pairs a
 * decoder over one item with an encoder over another.
 */
package app.ui;

public final class BackgroundImageProvider implements ByteSource {
    public final Reader2 assets;

    public BackgroundImageProvider(Loader assets) {
        this.assets = assets;
    }

    @Override
    public final Bitmap open() {
        Bitmap canvas;
        Bitmap result = canvas = new Bitmap(256, 168, Bitmap.Format.RGBA8888);
        ColorTableReader colors = new ColorTableReader(assets.getItem(0));
        BitmapDecoder decoder = new BitmapDecoder(assets.getItem(7), false);
        Bitmap layer = new Encoder(assets.getItem(16), false).render(colors, decoder);
        canvas.draw(layer, 0, 0);
        // The layer is disposed only after draw has read from it.
        layer.dispose();
        BitmapDecoder decoder2 = new BitmapDecoder(assets.getItem(5), false);
        Bitmap layer2 = new Encoder(assets.getItem(17), false).render(colors, decoder2);
        // This layer is drawn second at the same origin, so it lies over the first.
        canvas.draw(layer2, 0, 0);
        layer2.dispose();
        return result;
    }
}
