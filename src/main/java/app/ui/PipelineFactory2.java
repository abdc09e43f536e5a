/*
 * Opens an 80-by-80 sprite for one entry from three reader items: 5*index for the pixels,
 * 5*index+1 for the colour table and 5*index+2 for the renderer; index 3 uses items 15, 16 and 17.
 */
package app.ui;

public final class PipelineFactory2 implements ByteSource {
	public final Reader2 source;
	public final int index;

	public PipelineFactory2(Loader loader, int gameHash) {
		source = loader;
		index = gameHash;
	}

	@Override
	public final Bitmap open() {
		ColorTableReader encryptedData = new ColorTableReader(source.getItem(5 * index + 1));
		BitmapDecoder pixels = new BitmapDecoder(source.getItem(5 * index), true);
		return new SpriteRenderer(source.getItem(5 * index + 2), false)
			.renderSprite(pixels, encryptedData, 0, 80, 80, 0);
	}
}
