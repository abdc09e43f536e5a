/*
 * Decodes a tiled image from the source's romBuffer into a 512 by 112 RGBA texture, filling the
 * right half with either a second copy of the sheet or a repeated strip.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TextureAtlasBuilder implements ByteSource {

	public final GbaRom source;
	public final int offset;
	public final int width;
	public final int dataLength;
	public final int atlasRow;
	public final boolean doubleWide;

	public TextureAtlasBuilder(GbaRom source, int offset, int width, int dataLength, int atlasRow, boolean doubleWide) {
		this.source = source;
		this.offset = offset;
		this.width = width;
		this.dataLength = dataLength;
		this.atlasRow = atlasRow;
		this.doubleWide = doubleWide;
	}

	@Override
	public final Bitmap open() {
		GbaRom src = source;
		int ofs = offset;
		int width = this.width;
		int ofs1 = dataLength;
		int ofs2 = atlasRow;
		boolean extendFlag = doubleWide;
		// A slice leaves the shared buffer's position untouched; both buffers read little-endian.
		ByteBuffer romData = src.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer data = ByteBuffer.wrap(Decompressor.decompress(ofs1, romData)).order(ByteOrder.LITTLE_ENDIAN);

		// atlasRow is scaled by 32 before TileFrame gets it; row 2 gives 64.
		TileFrame tileFrame = new TileFrame(Layout2.LITTLE, ofs2 * 32, data);
		Bitmap sheet = TileImageTools.decodeTileWithPalette2(src, new TensorReader(ofs, 1, 1, Layout2.LITTLE, romData), width, ofs1, 256, 112, Layout2.LITTLE, tileFrame);
		Bitmap tex;
		if (!extendFlag) {
			(tex = new Bitmap(512, 112, Bitmap.Format.RGBA8888)).draw(sheet, 0, 0);
			// Copies the 16-pixel-wide strip at x 240 into each of 16 slots from x 256 to 496.
			for (int i = 0; i < 16; i++) {
				tex.pixmap.drawPixmap(sheet.pixmap, 240, 0, i * 16 + 256, 0, 16, 112);
			}
			sheet.dispose();
		}
		else {
			(tex = new Bitmap(512, 112, Bitmap.Format.RGBA8888)).draw(sheet, 0, 0);
			tex.draw(sheet, 256, 0);
			sheet.dispose();
		}
		return tex;
	}

}
