package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** The cartridge palette decoder that every tile and sprite decoder draws through. */
class TileFrameTest {
	@Test
	void readsFifteenBitColoursFromTheOffsetIntoRgba() {
		ByteBuffer rom = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
		rom.putShort(32, (short) 0x001F); // red
		rom.putShort(34, (short) 0x03E0); // green
		rom.putShort(36, (short) 0x7C00); // blue
		rom.putShort(38, (short) 0x4210); // 16 in every channel
		rom.position(5);

		TileFrame frame = new TileFrame(Layout2.SMALL, 32, rom);

		assertEquals(16, frame.palette.length);
		assertEquals(0xF80000FF, frame.palette[0]);
		assertEquals(0x00F800FF, frame.palette[1]);
		assertEquals(0x0000F8FF, frame.palette[2]);
		assertEquals(0x808080FF, frame.palette[3]);
		assertEquals(0x000000FF, frame.palette[4]);
		assertEquals(5, rom.position());
	}
}
