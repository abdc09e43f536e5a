/*
 * Skips two shorts in a buffer, then reads four into a new points array.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortRecord extends BufferProcessor {
	public short[]	points;
	
	@Override
	public final void processBuffer(ByteBuffer bb) {
		// the two leading values are skipped
		bb.getShort();
		bb.getShort();
		
		// Each call replaces the array and needs twelve bytes remaining.
		points = new short[4];
		for(int i = 0; i < 4; i++) {
			points[i] = bb.getShort();
		}
	}
}
