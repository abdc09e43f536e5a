/*
 * Renders a tile map from ROM into a 168 by 128 bitmap. open decompresses the palette data,
 * optionally patches it and reads tiles through a TensorReader. It then walks the map at
 * mapOffset, raw or compressed, and draws each 16-bit entry as an 8 by 8 tile.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileMapDecoder
implements ByteSource {
	public final GbaRom romData;
	public final int tileCount;
	public final int mapOffset;
	public final int dataSize;
	public final int paletteIndex;
	public final int tileBase;

	public TileMapDecoder(int tileCount, int mapOffset, int dataSize, int paletteIndex, int tileBase, GbaRom gbaRom) {
		this.romData = gbaRom;
		this.tileCount = tileCount;
		this.mapOffset = mapOffset;
		this.dataSize = dataSize;
		this.paletteIndex = paletteIndex;
		this.tileBase = tileBase;
	}

	@Override
	public final Bitmap open() {
		ByteOrder order = ByteOrder.LITTLE_ENDIAN;
		// slice() returns a big-endian buffer, so the little-endian order has to be set again.
		ByteBuffer byteBuffer = this.romData.romBuffer.slice().order(order);
		byte[] paletteData = Decompressor.decompress(this.dataSize, byteBuffer);
		int paletteBanks = this.paletteIndex;
		// variant 2 patches two palette colours, variant 3 blanks them; both use one bank
		if (this.paletteIndex == 2) {
			paletteData[34] = 49;
			paletteData[35] = 66;
			paletteData[52] = -18;
			paletteData[53] = 61;
			paletteBanks = 1;
		}
		if (this.paletteIndex == 3) {
			paletteData[34] = 0;
			paletteData[35] = 0;
			paletteData[52] = 0;
			paletteData[53] = 0;
			paletteBanks = 1;
		}
		ByteBuffer paletteBuffer = ByteBuffer.wrap(paletteData).order(order);
		Layout2 layout = Layout2.PACKED;
		// The palette frame gets 32 bytes per bank. The bank count comes from paletteIndex unless
		// a variant above forced it to one.
		TileFrame tileFrame = new TileFrame(layout, paletteBanks * 32, paletteBuffer);
		int height = 128;
		TensorReader reader = new TensorReader(this.tileCount, 1, 1, layout, byteBuffer);
		Bitmap frame0 = new Bitmap(168, height, Bitmap.Format.RGBA8888);
		byteBuffer.position(this.mapOffset);
		// A raw map ends at its first zero entry, while a compressed one is read until fewer than
		// two bytes remain.
		boolean compressed = Decompressor.compressedSize(byteBuffer, DataTag.COMPRESSED) > 0;
		if (compressed) {
			byteBuffer = ByteBuffer.wrap(Decompressor.decompress(this.mapOffset, byteBuffer)).order(order);
		}
		int x = 0;
		int y = 0;
		while (byteBuffer.remaining() > 1) {
			short entry = byteBuffer.getShort();
			if (!compressed && entry == 0) {
				break;
			}
			// The low byte picks the tile, and tileBase is added only if the result stays inside
			// the tile data. For example, with 256 tiles, tile 200 and base 100 keeps 200. Bits 10
			// and 11 flip the tile horizontally and vertically.
			int tile = entry & 255;
			int tileBytes = 64 / (reader.bitDepth == Layout2.PACKED ? 2 : 1);
			int shifted;
			if (reader.data.length / tileBytes > (shifted = tile + this.tileBase)) {
				tile = shifted;
			}
			boolean flipX = (entry & 1024) != 0;
			boolean flipY = (entry & 2048) != 0;
			reader.drawTile(frame0, x, y, tile, tileFrame, 0, flipX, flipY);
			// Rows are 256 pixels (32 tiles) wide, and drawing stops once 16 rows fill the
			// 128-pixel height.
			if ((x += 8) < 256) {
				continue;
			}
			x = 0;
			if ((y += 8) >= height) {
				break;
			}
		}
		return frame0;
	}
}
