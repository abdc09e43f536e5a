/*
 * Opens a bitmap by decoding loader item 65 with the color table read from item 66, at the
 * decoder's own width and height.
 */
package app.ui;

public final class TextureSourceFactory implements ByteSource
{
	public final Reader2 context;

	public TextureSourceFactory(Loader loader)
	{
		this.context = loader;
	}

	@Override
	public final Bitmap open()
	{
		ColorTableReader colorTable = new ColorTableReader(this.context.getItem(66));
		Decoder2 decoder = new BitmapDecoder(this.context.getItem(65), false);
		return decoder.decodeImage(colorTable, decoder.width, decoder.height);
	}
}
