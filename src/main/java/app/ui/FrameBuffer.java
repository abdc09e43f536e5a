/*
 * A plain mutable holder for an offset, a length, a count and two byte arrays.
 */
package app.ui;

public final class FrameBuffer {
	public static final Logger2 LOG = LogFactory.getLogger(FrameBuffer.class);

	public int offset, length, count;
	public byte[] checksum, payload;
}
