/*
 * Splits a byte source into 48-byte records and builds one TransitRoute per whole record.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordList extends ChildHolder {
	public RecordList(Context ctx, ByteSource2 data) {
		ByteBuffer buf = data.getBuffer();
		// each record takes 48 bytes
		int count = data.length / 48;
		// Leftover bytes are ignored. For example, a length of 100 gives 2 records and an array of
		// 11, with the last nine slots left null.
		this.children = new TransitRoute[count + 9];
		for (short i = 0; i < count; i++) {
			((TransitRoute[]) this.children)[i] = new TransitRoute(i, ctx, buf);
		}
	}
}
