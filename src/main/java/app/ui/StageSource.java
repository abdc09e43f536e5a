package app.ui;

// Byte source that decodes a bitmap from three loaded items.
public final class StageSource implements ByteSource {

	/**
	 * Supplies the items to decode.
	 */
	public final Reader2 source;


	public StageSource(Loader loader) {



		this.source = loader;
	}

	/**
	 * Opens the byte source.
	 * @return the result of this byte source
	 */
	@Override
	public final Bitmap open() {
		// Items 20, 10 and 11 supply the color table, bitmap decoder and encoder; all three are
		// read on every open.
		ColorTableReader colors = new ColorTableReader(this.source.getItem(20));
		BitmapDecoder decoder = new BitmapDecoder(this.source.getItem(10), false);
		Encoder encoder = new Encoder(this.source.getItem(11), false);
		return encoder.render(colors, decoder);
	}
}
