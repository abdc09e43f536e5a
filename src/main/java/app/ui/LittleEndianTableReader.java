/*
 * Works the same way as the slice reader, but takes its entry count from offsets[2] and its cached
 * reader's offset from offsets[9].
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LittleEndianTableReader implements ByteSource {
	public final GbaRom source;

	public final int[] offsets;

	public LittleEndianTableReader(GbaRom source, int[] offsets) {
		this.source = source;
		this.offsets = offsets;
	}

	@Override
	public final Bitmap open() {
		ByteBuffer buffer = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		// offsets needs at least ten entries; a shorter array throws
		// ArrayIndexOutOfBoundsException when open runs.
		return (new TensorReader(
				this.offsets[2], 1, 10, Layout2.SMALL, buffer)).toPixmap(ReaderFactory.INSTANCE.getOrCreateCached(
				Layout2.SMALL, this.offsets[9],
				buffer, (byte) 0));
	}
}
