/*
 * Decodes a sprite bitmap from the ROM: a cached tile frame read at the sprite table offset drives
 * a TensorReader over the sprite data.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SpriteDataSource implements ByteSource {
	public final GbaRom source;

	public SpriteDataSource(GbaRom source) {
		this.source = source;
	}

	@Override
	public final Bitmap open() {
		// slice gives this read its own position and byte order, so the shared ROM buffer's
		// settings are left as they were.
		ByteBuffer buffer = this.source.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		TileFrame frame = ReaderFactory.INSTANCE.getOrCreateCached(Layout2.STANDARD, this.source.romType.getOffset(RomInfo.SPRITE_TABLE), buffer, (byte)0);
		return (new TensorReader(this.source.romType.getOffset(RomInfo.SPRITE_DATA), 2, 32, Layout2.STANDARD, buffer)).decode(frame);
	}
}
