/*
 * Decodes the ROM's image at its type's image offset, with a cached reader built for the table
 * offset.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ImageLoader implements ByteSource {

	public final GbaRom source;

	public ImageLoader(GbaRom source) {
		this.source = source;
	}

	@Override
	public final Bitmap open() {
		// slice() has its own position and byte order, so the ROM buffer's own state is left
		// unchanged.
		ByteBuffer buffer = source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		return new TensorReader(source.romType.getOffset(RomInfo.IMAGE_OFFSET), 2, 14, Layout2.SMALL, buffer)
				.decode(ReaderFactory.INSTANCE.getOrCreateCached(Layout2.SMALL, source.romType.getOffset(RomInfo.TABLE_OFFSET), buffer, (byte) 0));
	}
}
