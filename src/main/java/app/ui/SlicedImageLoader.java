/*
 * Opens an image that sits at a fixed offset in a ROM buffer and decodes it.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SlicedImageLoader implements ByteSource {

	public final GbaRom buffer;

	public final int offset;

	public final int sizeIndex;

	public SlicedImageLoader(GbaRom buffer, int offset, int sizeIndex) {
		this.buffer = buffer;
		this.offset = offset;
		this.sizeIndex = sizeIndex;
	}

	@Override
	public final Bitmap open() {
		// slice() gives the buffer its own position, and the byte order must be set again because
		// a new slice starts big-endian.
		ByteBuffer data = buffer.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		data.position(offset + 16);
		int version = TagUtil.stripTag(data.getInt());
		return (new TensorReader(version, 4, 1, Layout2.NORMAL, data)).decode(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.NORMAL, sizeIndex, data, (byte) 0));
	}
}
