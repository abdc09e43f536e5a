/*
 * Opens a bitmap 8 pixels high and width pixels wide. It decodes it from the ROM buffer through a
 * cached reader for the small layout at the stored offset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VertexBufferSource implements ByteSource {
	public final GbaRom source;
	public final int width, offset;
	public VertexBufferSource (final GbaRom source, final int width, final int offset) {
		this.source = source;
		this.width = width;
		this.offset = offset;
	}
	@Override public final Bitmap open () {
		GbaRom g = source;
		// The slice has its own position and byte order, so switching it to little-endian leaves
		// the ROM buffer's settings untouched.
		final ByteBuffer buffer = g.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		final int tw = width, th = 8;
		final TensorReader result = new TensorReader(tw, th, 8, Layout2.SMALL, buffer);
		final var reader = ReaderFactory.INSTANCE.getOrCreateCached(Layout2.SMALL, offset, buffer, (byte) 0);
		return result.toBitmap(reader);
	}
}
