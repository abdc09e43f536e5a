/*
 * Reads 15-bit colors from a buffer. writeValues stores the buffer and a start offset, and it must
 * run before readPreview or readColors, which both seek to that offset.
 */
package app.ui;

import java.nio.ByteBuffer;

public class ColorReader extends BufferEncoder {
	/**
	 * Each 5-bit field is scaled by 8 to 0..248, bits 10-14 go to the low byte and bits 0-4 to
	 * bits 16-23, so 0x7C00 gives 0xFF0000F8.
	 */
	public static int rgb555ToArgb(short rgb555Color) {
		int blue = ((rgb555Color & '\u7c00') >> 10) * 8 & 255;
		int green = ((rgb555Color & 992) >> 5) * 8 & 255;
		int red = (rgb555Color & 31) * 8 & 255;
		int alpha = 255;
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	public ByteBuffer buf;

	@Override
	public final void writeValues(ByteBuffer buffer, int... values) {
		this.buf = buffer;
		// The offset is values[0] plus eight times the low 13 bits of the next short, e.g. 100 +
		// 3*8 = 124; a second short is then read and ignored.
		super.slot = values[0] + (buffer.getShort() & 8191) * 8;
		buffer.getShort();
	}

	public byte[] readPreview(ColorSpec chunkDef) {
		this.buf.position(super.slot);
		byte[] b = new byte[Math.min(32,this.buf.remaining())];
		this.buf.get(b);
		return b;
	}

	public int[] readColors(ColorSpec chunkDef) {
		this.buf.position(super.slot);
		int length = Math.min(chunkDef.byteLength,this.buf.remaining());
		int[] colors = new int[length / 2];

		for(int i = 0; i < colors.length; ++i) {
			int c = rgb555ToArgb(this.buf.getShort());
			colors[i] = c;
		}

		return colors;
	}
}
