/*
 * The constructor queries the buffer's position and stores nothing.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class PositionedBuffer {
	public PositionedBuffer(ByteBuffer buffer) {
		buffer.position();
	}
}
