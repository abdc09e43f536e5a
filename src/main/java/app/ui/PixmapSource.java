/*
 * Opens a sprite bitmap by decoding the byte source with a color table from the context and
 * rendering the result at 96 by 96.
 */
package app.ui;

public final class PixmapSource implements ByteSource {
	public final short id;
	public final int offset;
	public final ByteSource2 source;
	public final SpriteRenderer renderer;
	public final Sprites context;

	public PixmapSource(final Sprites context, final short id, final int offset, final ByteSource2 source, final SpriteRenderer renderer) {
		this.context = context;
		this.id = id;
		this.offset = offset;
		this.source = source;
		this.renderer = renderer;
	}

	@Override
	public final Bitmap open() {
		// The table index is 18 + id * 20 + offset, so id 2 with offset 3 reads entry 61.
		final ColorTableReader colorTableReader = new ColorTableReader(this.context.colorTables.getEntry(18 + this.id * 20 + this.offset));
		final BitmapDecoder spriteDecoder = new BitmapDecoder(this.source, true);

		return this.renderer.renderSprite(spriteDecoder, colorTableReader, 0, 96, 96, 0);
	}
}
