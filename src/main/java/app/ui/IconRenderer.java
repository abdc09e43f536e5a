/*
 * Draws an icon into a new 40×40 RGBA bitmap from two loader items. Modes 2 and 3 swap entries 2
 * and 3 of the color table's pixels; modes above 3 lower end.y by 24 after the renderer fills the
 * bounds. The renderer's cache is cleared after each draw.
 */
package app.ui;

public final class IconRenderer implements ByteSource {
	public final SpriteRenderer pipeline;
	public final Reader2 assets;
	public final int mode;

	public IconRenderer(int mode, SpriteRenderer renderer, Loader loader) {
		this.assets = loader;
		this.mode = mode;
		this.pipeline = renderer;
	}

	@Override
	public final Bitmap open() {
		ColorTableReader doc0 = new ColorTableReader(assets.getItem(14));
		BitmapDecoder doc1 = new BitmapDecoder(assets.getItem(33), false);
		int sxt = mode;
		switch (sxt) {
		case 2:
		case 3:
			Color2[] temp = doc0.pixels[2];
			doc0.pixels[2] = doc0.pixels[3];
			doc0.pixels[3] = temp;
			break;
		}
		Vector2 start = new Vector2();
		Vector2 end = new Vector2();
		pipeline.getBounds(mode, start, end);
		if (sxt > 3) {
			end.y -= 24;
		}
		Bitmap img2 = new Bitmap(40, 40, Bitmap.Format.RGBA8888);
		pipeline.drawCached(mode, doc1, doc0, img2, end, null);
		pipeline.clearCache();
		return img2;
	}
}
