/*
 * Adapts a MediaSource to ByteSource; each open call delegates to createStream.
 */
package app.ui;

public final class SupplierAdapter implements ByteSource {
	public SupplierAdapter(final MediaSource supplier) {
		this.source = supplier;
	}

	public final MediaSource source;

	@Override
	public final Bitmap open() {
		return source.createStream();
	}
}
