/*
 * Decodes one layer of a ROM buffer into a bitmap each time open is called, through a tensor
 * reader over a fresh little-endian slice.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PipelineFactory implements ByteSource {
	public final GbaRom source;
	public final int layerIndex;
	public final ByteBuffer buffer;
	
	public PipelineFactory(final int layerIndex, final GbaRom source, final ByteBuffer buffer) {
		this.source = source;
		this.layerIndex = layerIndex;
		this.buffer = buffer;
	}
	
	@Override
	public final Bitmap open() {
		// Slicing gives its own position and byte order, so the ROM buffer itself is left
		// unchanged.
		final ByteBuffer slice = this.source.romBuffer.slice();
		slice.order(ByteOrder.LITTLE_ENDIAN);
		return new TensorReader(this.layerIndex, 16, 16, Layout2.SMALL, slice).decode(new TileFrame(Layout2.SMALL, 288, this.buffer));
	}
}
