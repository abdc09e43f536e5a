/*
 * Decodes one bitmap from a ROM buffer. It takes a little-endian view, moves to baseOffset plus
 * 228 and reads a tag int through TagUtil.stripTag. It then gives the buffer to a TensorReader
 * with a cached reader chosen by sectionIndex.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChunkReader implements ByteSource {

	@Override
	public final Bitmap open() {
		// slice gives its own position, so moving it leaves the ROM buffer's position untouched.
		ByteBuffer buffer = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		buffer.position(this.baseOffset + 228);
		int tag = TagUtil.stripTag(buffer.getInt());
		return new TensorReader(tag, 8, 16, Layout2.STANDARD, buffer)
		       .decode(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.STANDARD, this.sectionIndex, buffer, (byte)0));
	}

	public final GbaRom source;

	public final int baseOffset;

	public final int sectionIndex;

	public ChunkReader(GbaRom source, int baseOffset, int sectionIndex) {
		this.source = source;
		this.baseOffset = baseOffset;
		this.sectionIndex = sectionIndex;
	}
}
