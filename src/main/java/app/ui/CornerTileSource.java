/*
 * Opens one tile image from a GBA ROM by reading it as little-endian, picking a graphics offset
 * from the given table and handing both to the tile decoder.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CornerTileSource implements ByteSource {
	public final GbaRom source;
	public final int index;
	public final int[] offsets;
	public final int offsetIndex;
	public final int yOffset;
	public CornerTileSource (final GbaRom source, final int index, final int[] offsets, final int offsetIndex, final int yOffset) {
		this.source = source;
		this.index = index;
		this.offsets = offsets;
		this.offsetIndex = offsetIndex;
		this.yOffset = yOffset;
	}
	@Override public final Bitmap open () {
		GbaRom g = source;
		// The slice keeps its own position, so reading leaves the ROM buffer's position where it
		// was.
		final ByteBuffer buffer = g.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		final int tileStride = 320;
		final int n = 1;
		final TensorReader reader = new TensorReader(index, tileStride, n, Layout2.SMALL, buffer);
		// offsetIndex must lie inside offsets, or this throws.
		int graphicsOffset = offsets[offsetIndex];
		return TileImageTools.decodeTile(g, reader, graphicsOffset, yOffset, 240, 256);
	}
}
