/*
 * Renders a 256 by 256 RGBA image from a tile map. open builds six tile frames from a fixed byte
 * table. It then reads 16-bit little-endian map words from the loader's ROM buffer, starting at
 * source.lineHeight and decompressing first when the data is tagged compressed. Each word draws
 * one 8 by 8 tile, left to right and top to bottom. The five boolean flags only decide whether
 * certain tile indices that ask for frame slot 4 are drawn with slot 5 instead. Each call builds a
 * new image.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileTextureFactory implements ByteSource {
	public final TileSheetLoader source;
	/**
	 * These flags are read only in the slot-4 remap inside open. Each flag controls its own set of
	 * tile indices.
	 */
	public final boolean useAlpha;
	public final boolean wrapX;
	public final boolean flipY;
	public final boolean mirrorX;
	public final boolean mirrorY;

	/**
	 * Stores the loader and the flags as given, without checking them.
	 */
	public TileTextureFactory(
			TileSheetLoader sheet,
			boolean useAlpha,
			boolean wrapX,
			boolean flipY,
			boolean mirrorX,
			boolean mirrorY) {
		this.source = sheet;
		this.useAlpha = useAlpha;
		this.wrapX = wrapX;
		this.flipY = flipY;
		this.mirrorX = mirrorX;
		this.mirrorY = mirrorY;
	}

	@Override
	public final Bitmap open() {
		TileSheetLoader source = this.source;
		boolean useAlpha = this.useAlpha;
		boolean wrapX = this.wrapX;
		boolean flipY = this.flipY;
		boolean mirrorX = this.mirrorX;
		boolean mirrorY = this.mirrorY;
		// At 8 pixels per tile, a 256 by 256 image holds 32 tiles per row and 32 rows, so at most
		// 1024 words are drawn.
		int width = 256;
		int height = 256;
		Bitmap image = new Bitmap(width, height, Bitmap.Format.RGBA8888);
		// Fixed 256-byte table. The six frames below read from it at offsets 0, 32, 64, 96, 128
		// and 160.
		byte[] bytes = new byte[256];
		bytes[0] = -34;
		bytes[1] = 127;
		bytes[2] = -25;
		bytes[3] = 24;
		bytes[4] = -100;
		bytes[5] = 115;
		bytes[6] = -1;
		bytes[7] = 127;
		bytes[8] = -67;
		bytes[9] = 2;
		bytes[10] = 56;
		bytes[11] = 13;
		bytes[12] = 121;
		bytes[13] = 1;
		bytes[14] = 63;
		bytes[15] = 19;
		bytes[16] = -5;
		bytes[17] = 17;
		bytes[18] = -97;
		bytes[19] = 22;
		bytes[20] = 71;
		bytes[21] = 126;
		bytes[22] = 116;
		bytes[23] = 127;
		bytes[24] = -64;
		bytes[25] = 60;
		bytes[26] = 17;
		bytes[27] = 0;
		bytes[28] = -116;
		bytes[29] = 45;
		bytes[30] = 0;
		bytes[31] = 0;
		bytes[32] = 123;
		bytes[33] = 111;
		bytes[34] = -1;
		bytes[35] = 127;
		bytes[36] = -67;
		bytes[37] = 2;
		bytes[38] = 127;
		bytes[39] = 1;
		bytes[40] = -69;
		bytes[41] = 0;
		bytes[42] = 127;
		bytes[43] = 1;
		bytes[44] = -69;
		bytes[45] = 0;
		bytes[46] = 127;
		bytes[47] = 1;
		bytes[48] = -69;
		bytes[49] = 0;
		bytes[50] = 127;
		bytes[51] = 1;
		bytes[52] = -69;
		bytes[53] = 0;
		bytes[54] = 127;
		bytes[55] = 1;
		bytes[56] = -69;
		bytes[57] = 0;
		bytes[58] = 63;
		bytes[59] = 19;
		bytes[60] = 19;
		bytes[61] = 0;
		bytes[62] = 0;
		bytes[63] = 0;
		bytes[64] = 0;
		bytes[65] = 0;
		bytes[66] = -1;
		bytes[67] = 127;
		bytes[68] = 41;
		bytes[69] = 105;
		bytes[70] = -82;
		bytes[71] = 126;
		bytes[72] = -114;
		bytes[73] = 38;
		bytes[74] = -77;
		bytes[75] = 39;
		bytes[76] = 127;
		bytes[77] = 1;
		bytes[78] = -97;
		bytes[79] = 22;
		bytes[80] = -65;
		bytes[81] = 19;
		bytes[82] = -69;
		bytes[83] = 0;
		bytes[84] = -9;
		bytes[85] = 94;
		bytes[86] = 115;
		bytes[87] = 78;
		bytes[88] = -17;
		bytes[89] = 61;
		bytes[90] = 107;
		bytes[91] = 45;
		bytes[92] = 8;
		bytes[93] = 33;
		bytes[94] = 0;
		bytes[95] = 0;
		bytes[96] = 0;
		bytes[97] = 0;
		bytes[98] = -67;
		bytes[99] = 2;
		bytes[100] = -75;
		bytes[101] = 53;
		bytes[102] = 123;
		bytes[103] = 78;
		bytes[104] = 82;
		bytes[105] = 41;
		bytes[106] = 24;
		bytes[107] = 66;
		bytes[108] = -31;
		bytes[109] = 1;
		bytes[110] = 0;
		bytes[111] = 0;
		bytes[112] = 0;
		bytes[113] = 0;
		bytes[114] = 0;
		bytes[115] = 0;
		bytes[116] = 0;
		bytes[117] = 0;
		bytes[118] = 0;
		bytes[119] = 0;
		bytes[120] = 0;
		bytes[121] = 0;
		bytes[122] = -5;
		bytes[123] = 17;
		bytes[124] = 63;
		bytes[125] = 19;
		bytes[126] = 121;
		bytes[127] = 1;
		bytes[128] = 123;
		bytes[129] = 111;
		bytes[130] = -6;
		bytes[131] = 0;
		bytes[132] = 121;
		bytes[133] = 1;
		bytes[134] = -1;
		bytes[135] = 127;
		bytes[136] = -67;
		bytes[137] = 2;
		bytes[138] = 0;
		bytes[139] = 96;
		bytes[140] = 22;
		bytes[141] = 1;
		bytes[142] = 22;
		bytes[143] = 1;
		bytes[144] = -96;
		bytes[145] = 1;
		bytes[146] = -96;
		bytes[147] = 1;
		bytes[148] = -22;
		bytes[149] = 125;
		bytes[150] = 126;
		bytes[151] = 2;
		bytes[152] = 126;
		bytes[153] = 2;
		bytes[154] = -59;
		bytes[155] = 42;
		bytes[156] = -59;
		bytes[157] = 42;
		bytes[158] = 0;
		bytes[159] = 0;
		bytes[160] = 123;
		bytes[161] = 111;
		bytes[162] = -6;
		bytes[163] = 0;
		bytes[164] = 121;
		bytes[165] = 1;
		bytes[166] = -1;
		bytes[167] = 127;
		bytes[168] = -67;
		bytes[169] = 2;
		bytes[170] = -128;
		bytes[171] = 118;
		bytes[172] = 29;
		bytes[173] = 2;
		bytes[174] = 29;
		bytes[175] = 2;
		bytes[176] = 96;
		bytes[177] = 3;
		bytes[178] = 96;
		bytes[179] = 3;
		bytes[180] = -15;
		bytes[181] = 127;
		bytes[182] = -65;
		bytes[183] = 55;
		bytes[184] = -65;
		bytes[185] = 55;
		bytes[186] = -14;
		bytes[187] = 75;
		bytes[188] = -14;
		bytes[189] = 75;
		bytes[190] = 0;
		bytes[191] = 0;
		bytes[192] = 90;
		bytes[193] = 87;
		bytes[194] = 0;
		bytes[195] = 0;
		bytes[196] = 0;
		bytes[197] = 0;
		bytes[198] = 0;
		bytes[199] = 0;
		bytes[200] = 0;
		bytes[201] = 0;
		bytes[202] = 0;
		bytes[203] = 0;
		bytes[204] = 0;
		bytes[205] = 0;
		bytes[206] = 0;
		bytes[207] = 0;
		bytes[208] = 0;
		bytes[209] = 0;
		bytes[210] = 0;
		bytes[211] = 0;
		bytes[212] = 0;
		bytes[213] = 0;
		bytes[214] = 0;
		bytes[215] = 0;
		bytes[216] = 0;
		bytes[217] = 0;
		bytes[218] = 0;
		bytes[219] = 0;
		bytes[220] = 0;
		bytes[221] = 0;
		bytes[222] = 0;
		bytes[223] = 0;
		bytes[224] = -4;
		bytes[225] = 114;
		bytes[226] = 8;
		bytes[227] = 33;
		bytes[228] = -1;
		bytes[229] = 127;
		bytes[230] = -79;
		bytes[231] = 127;
		bytes[232] = -11;
		bytes[233] = 127;
		bytes[234] = 45;
		bytes[235] = 111;
		bytes[236] = 126;
		bytes[237] = 63;
		bytes[238] = -97;
		bytes[239] = 91;
		bytes[240] = -6;
		bytes[241] = 46;
		bytes[242] = -37;
		bytes[243] = 0;
		bytes[244] = -65;
		bytes[245] = 3;
		bytes[246] = 62;
		bytes[247] = 59;
		bytes[248] = 122;
		bytes[249] = 22;
		bytes[250] = -34;
		bytes[251] = 0;
		bytes[252] = -5;
		bytes[253] = 103;
		bytes[254] = -97;
		bytes[255] = 115;
		// All six frames share this one little-endian buffer, and each is given its own starting
		// offset.
		ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		// six 32-byte frames taken from the table above
		TileFrame[] frames = new TileFrame[6];
		for (int i = 0; i < 6; i++) {
			frames[i] = new TileFrame(Layout2.STANDARD, i * 32, buffer);
		}
		// The slice gives an independent position, so moving it does not move the ROM buffer's
		// position. The byte order is set again because a new slice starts out big-endian.
		ByteBuffer slice = source.rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
		// lineHeight is the byte offset where the map data starts, and the compression check reads
		// from this point.
		slice.position(source.lineHeight);
		boolean compressed = Decompressor.compressedSize(slice, DataTag.COMPRESSED) > 0;
		if (compressed) {
			// The decompressed bytes replace the slice, and reading starts again at position 0 of
			// the new data.
			byte[] raw = Decompressor.decompress(source.lineHeight, slice);
			slice = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
		}
		int tileX = 0;
		int tileY = 0;
		// getShort needs two bytes, so a single trailing byte is left unread.
		while (slice.remaining() > 1) {
			short word = slice.getShort();
			if (!compressed) {
				// A zero word ends uncompressed data. In decompressed data, a zero word is drawn
				// as tile 0 from frame 0 with no flips.
				if (word == 0) {
					break;
				}
			}
			// bits 0-9: tile index, bits 10-11: flips, bits 12-14: frame slot
			int tileIndex = word & 1023;
			boolean flipX = (word & 1024) != 0;
			boolean flipYBit = (word & 2048) != 0;
			// Bit 15 is ignored, and the & 7 also removes the sign extension from getShort. For
			// example, the word 0x4C05 gives tile 5, with flipX and flipYBit both set, and slot 4.
			int bucket = (word >> 12) & 7;
			// tiles of an enabled group move from frame slot 4 to slot 5
			if (bucket == 4) {
				// No tile index appears in more than one case, and each case checks a single flag.
				// Tile 17 moves to slot 5 only when useAlpha is set, while tiles 1 and 24 always
				// stay in slot 4.
				switch (tileIndex) {
					case 2, 3, 4, 13, 14, 42, 44, 58, 60 -> {
						if (mirrorX) {
							bucket = 5;
						}
					}
					case 5, 6, 7, 15, 16, 23, 43, 45, 59, 61 -> {
						if (mirrorY) {
							bucket = 5;
						}
					}
					case 8, 9, 17, 18, 19, 70, 73 -> {
						if (useAlpha) {
							bucket = 5;
						}
					}
					case 10, 11, 20, 21, 22, 69, 72 -> {
						if (wrapX) {
							bucket = 5;
						}
					}
					case 25, 26, 27, 28, 29, 71, 74 -> {
						if (flipY) {
							bucket = 5;
						}
					}
					default -> {}
				}
			}
			TileFrame tileFrame = frames[bucket];
			// Draws at pixel coordinates, which is why tileX and tileY step by 8.
			source.palette.drawTile(image, tileX, tileY, tileIndex, tileFrame, 0, flipX, flipYBit);
			// After the 32nd tile in a row, tileX reaches 256, so it resets to 0 and tileY moves
			// down 8. When tileY reaches 256, the loop stops.
			tileX += 8;
			if (tileX < width) {
				continue;
			}
			tileX = 0;
			tileY += 8;
			if (tileY >= height) {
				break;
			}
		}
		// The image is returned even if the data ends early. Cells that were never reached are
		// left untouched by this method.
		return image;
	}
}
