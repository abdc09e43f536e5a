/*
 * Opens a Bitmap from the ROM by reading entryCount entries, with the constant arguments 8 and 8
 * in SMALL layout, through a TensorReader, and the cached reader for dataOffset converts the
 * result.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LittleEndianSliceReader implements ByteSource {
	public final GbaRom source;
	public final int entryCount;
	public final int dataOffset;

	public LittleEndianSliceReader(GbaRom source, int entryCount, int dataOffset) {
		this.source = source;
		this.entryCount = entryCount;
		this.dataOffset = dataOffset;
	}

	@Override
	public final Bitmap open() {
		// The slice shares the ROM's bytes but has its own position and order, so the
		// little-endian setting leaves romBuffer unchanged.
		ByteBuffer buffer = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		return (new TensorReader(
				this.entryCount, 8, 8, Layout2.SMALL, buffer)).toPixmap(ReaderFactory.INSTANCE.getOrCreateCached(
				Layout2.SMALL, this.dataOffset,
				buffer, (byte) 0));
	}
}
