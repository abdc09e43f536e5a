/*
 * Message that writes one or two actor endpoints into a buffer. The constructor copies each
 * ActorState's key and spawn coordinates, and write emits them in a fixed order. The second
 * endpoint is optional: with it the record is 26 bytes (1+1+8+2+2, then 8+2+2), without it 14.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BlockEntry extends MessageHandler {
	
	public final byte version;
	public boolean hasSecond = false;
	public final CacheKey2 start;
	public final short startX, startY;
	public CacheKey2 end;
	public short endX, endY;
	
	public BlockEntry(final ActorState start, final ActorState end, final byte version) {
		this.version = version;
		this.start = start.getKey();
		this.startX = start.spawnState.x;
		this.startY = start.spawnState.y;
		if (end != null) {
			this.hasSecond = true;
			this.end = end.getKey();
			this.endX = end.spawnState.x;
			this.endY = end.spawnState.y;
		}
	}

	@Override
	public final void write(ClientConnection2 con, ByteBuffer data) {
		data.put(version);
		// A flag byte of 1 tells the reader that the end block follows.
		data.put((byte) (hasSecond ? 1 : 0));
		data.putLong(start.value);
		data.putShort(startX);
		data.putShort(startY);
		if (hasSecond) {
			data.putLong(end.value);
			data.putShort(endX);
			data.putShort(endY);
		}
	}

}
