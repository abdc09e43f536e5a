/*
 * Parses a palette section as soon as it is built: it checks the magic, reads the size and colour
 * format, decodes 15-bit colours into palettes of 16 or 256 entries, and may prepend copies of the
 * first palette before exposing them through pixels.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ColorTableReader extends PaletteSet {

	public SectionHeader header;

	public final ByteSource2 source;

	/**
	 * Section length from the source; it bounds reading of the optional trailing block.
	 */
	public final int chunkEnd;

	public final CellGridState paletteInfo = new CellGridState();

	public final ShortBox extraInfo = new ShortBox();

	public ColorTableReader(ByteSource2 source) {
		this.source = source;
		this.chunkEnd = source.length;
		read();
	}

	public final void read() {
		ByteBuffer buffer = source.getBuffer(false);
		int start = buffer.position();
		header = new SectionHeader(buffer);
		header.checkMagic('R' | ('L' << 8) | ('C' << 16) | ('N' << 24));

		// Unused header fields are read and discarded.
		buffer.get(new byte[4]);
		paletteInfo.level = buffer.getInt();
		short formatCode = buffer.getShort();
		ColorType format = null;
		// An unknown format code leaves the format null, which takes the 256-entry path.
		for (ColorType candidate : ColorType.ALL) {
			if (candidate.code == formatCode) {
				format = candidate;
				break;
			}
		}
		paletteInfo.parent = format;

		buffer.getShort();
		buffer.getInt();
		paletteInfo.cellIndex = buffer.getInt();

		// A zero or oversized data size falls back to level minus 24.
		if ((paletteInfo.cellIndex == 0) || (paletteInfo.cellIndex > paletteInfo.level)) {
			paletteInfo.cellIndex = paletteInfo.level - 24;
		}

		int skipSize = buffer.getInt();

		paletteInfo.count = (paletteInfo.parent == ColorType.REORDERED) ? 16 : 256;
		// A small data block shrinks the palette: cellIndex 16 in 256 mode gives count 8 and one
		// palette, while 512 in 16-entry mode gives 512 / 32 = 16 palettes.
		if (paletteInfo.cellIndex / 2 < paletteInfo.count) {
			paletteInfo.count = paletteInfo.cellIndex / 2;
		}
		paletteInfo.cells = new Color2[paletteInfo.cellIndex / (paletteInfo.count * 2)][];

		buffer.position(start + 24 + skipSize);

		for (int i = 0; i < paletteInfo.cells.length; ++i) {
			Color2[] palette = new Color2[(paletteInfo.parent == ColorType.REORDERED) ? 16 : 256];
			// Stops at the end of the buffer, so entries that are not read stay null.
			int toRead = Math.min(palette.length, buffer.remaining() / 2);

			for (int j = 0; j < toRead; ++j) {
				// Red is bits 0-4, green bits 5-9 and blue the bits from 10 up; each is clamped to
				// 31 and scaled by 8, so 0x7FFF becomes (248, 248, 248).
				int v = (buffer.getShort() & 65535);
				byte blue = (byte) (v / (32 * 32));
				v -= blue * (32 * 32);
				byte green = (byte) (v / 32);
				v -= green * 32;
				byte red = (byte) (v);
				if (red > 31) {
					red = 31;
				}
				if (green > 31) {
					green = 31;
				}
				if (blue > 31) {
					blue = 31;
				}
				// Entry 0 of every palette gets alpha 0, and all other entries are opaque.
				if (j == 0) {
					palette[j] = new Color2(red * 8, green * 8, blue * 8, 0);
				} else {
					palette[j] = new Color2(red * 8, green * 8, blue * 8, 255);
				}
			}

			paletteInfo.cells[i] = palette;
		}

		if ((header.minorVersion != 1) && (buffer.position() - start < chunkEnd)) {
			buffer.get(new byte[4]);
			buffer.getInt();
			buffer.getShort();
			buffer.getShort();
			buffer.getInt();

			extraInfo.shortValue = buffer.getShort();

			// Prepends shortValue copies of the first palette: with 2 palettes and 3 extra, slots
			// 0-2 hold palette 0 and slots 3-4 hold the originals.
			Color2[][] tmp = new Color2[paletteInfo.cells.length + extraInfo.shortValue][];
			for (int i = 0, j = 0; i < paletteInfo.cells.length; ++i) {
				tmp[extraInfo.shortValue + j++] = paletteInfo.cells[i];
			}
			for (int i = 0; i < extraInfo.shortValue; ++i) {
				tmp[i] = paletteInfo.cells[0];
			}
			paletteInfo.cells = tmp;
			pixels = paletteInfo.cells;
		} else {
			pixels = paletteInfo.cells;
		}
	}
}
