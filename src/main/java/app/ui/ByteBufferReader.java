/*
 * Decodes a bitmap from the ROM. A little-endian view is positioned 392 bytes past offset, and a
 * tagged int is read and stripped. Then count entries are read with the STANDARD layout and turned
 * into a pixmap.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferReader implements ByteSource {
	public final int offset;
	public final GbaRom buffer;
	public final int count;

	public ByteBufferReader(GbaRom buffer, int offset, int count) {
		this.buffer = buffer;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public final Bitmap open() {
		// slice() gives this call its own position and limit, so positioning it leaves romBuffer's
		// untouched. The order is set because a slice starts big-endian.
		ByteBuffer data = this.buffer.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		data.position(this.offset + 392);
		int tag = TagUtil.stripTag(data.getInt());
		Layout2 layout = Layout2.STANDARD;
		return new TensorReader(tag, 8, 8, layout, data).toPixmap(ReaderFactory.INSTANCE.read(layout, this.count, data, (byte) 0));
	}
}
