/*
 * Turns a byte array into CompactId items on first request and caches the resulting list; both
 * accessors lock on the instance.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class LazyList {
	public final byte[] data;
	public ArrayList items;

	public LazyList(byte[] data) {
		this.data = data;
	}

	public final List getItems() {
		synchronized(this) {
			if(this.items == null && this.data != null) {
				this.items = new ArrayList();
				ByteBuffer buffer = ByteBuffer.wrap(this.data).order(ByteOrder.LITTLE_ENDIAN);

				// Each 4-byte record gives one little-endian short and skips two bytes, so 10
				// bytes give 2 items and the last 2 bytes are ignored.
				for(int i = 0; i < buffer.limit() / 4; ++i) {
					this.items.add(new CompactId(buffer.getShort()));
					buffer.get();
					buffer.get();
				}
			}

			// Null data yields an empty list rather than null.
			if(this.items == null) {
				this.items = new ArrayList();
			}

			return this.items;
		}
	}

	public final CompactId[] toArray2() {
		synchronized(this) {
			return (CompactId[])this.getItems().toArray(new CompactId[0]);
		}
	}
}
