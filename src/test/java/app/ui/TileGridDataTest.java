package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** A map's height data: plates over a 32x32 grid of cells, stacked in layers where they differ. */
class TileGridDataTest {
	/** Points (-2,-2) and (2,2), one flat slope, and a flat plate over them for each height. */
	static ByteBuffer heights(int magic, float... plateHeights) {
		ByteBuffer data = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		data.putInt(magic);
		data.putShort((short) 2).putShort((short) 1).putShort((short) plateHeights.length)
				.putShort((short) plateHeights.length).putShort((short) 0).putShort((short) 0);
		data.putShort((short) 0).putShort((short) -2).putShort((short) 0).putShort((short) -2);
		data.putShort((short) 0).putShort((short) 2).putShort((short) 0).putShort((short) 2);
		data.putInt(0).putInt(4096).putInt(0);
		for (float height : plateHeights) {
			data.putShort((short) 0).putShort((short) -height);
		}
		for (int i = 0; i < plateHeights.length; i++) {
			data.putShort((short) 0).putShort((short) 1).putShort((short) 0).putShort((short) i);
		}
		return data.flip();
	}

	@Test
	void aFlatPlateSetsTheHeightOfTheCellsItCovers() {
		TileGridData grid = new TileGridData((byte) 0, heights(1128809538, 3), (short) 0);

		// The plate spans tiles -2..1, the grid's columns and rows 14..17.
		assertEquals(3f, grid.sampleGrid(14, 14));
		assertEquals(3f, grid.sampleGrid(17, 17));
		assertEquals(-10f, grid.sampleGrid(18, 17));
		assertEquals(-10f, grid.sampleGrid(14, 13));
		assertEquals(1, grid.getPassCount());

		TileGridData unknown = new TileGridData((byte) 0, heights(0x1234, 3), (short) 0);
		assertNull(unknown.getPoints());
		assertEquals(-10f, unknown.sampleGrid(15, 15));
	}

	@Test
	void aPlateFarAboveAnotherStacksInANewLayerAndANearOneReplacesIt() {
		TileGridData stacked = new TileGridData((byte) 0, heights(1128809538, 3, 10), (short) 0);
		assertEquals(2, stacked.getPassCount());
		assertEquals(3f, stacked.sampleGrid(15, 15));
		// sampleLayer takes the layer first, as MapLoader passes it.
		assertEquals(10f, stacked.sampleLayer(1, 15, 15));

		TileGridData merged = new TileGridData((byte) 0, heights(1128809538, 3, 4), (short) 0);
		assertEquals(1, merged.getPassCount());
		assertEquals(4f, merged.sampleGrid(15, 15));
	}
}
