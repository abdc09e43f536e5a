/*
 * Decodes a tiled image section from a byte source and hands the image data to the Decoder2 base
 * through setSource. The constructor runs read at once, so every field is filled before any unpack
 * call. unpack then copies the raw image bytes into a caller's buffer, following the depth class
 * of the color type.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BitmapDecoder extends Decoder2 {

	public boolean flag = false;

	public final ByteSource2 source;
	public SectionHeader header;
	public final TileFormat image;
	public final PaletteData palette;

	public Priority pixelFormat;
	public final int fileSize;

	public BitmapDecoder(ByteSource2 loader) {
		this(loader, false);
	}

	public BitmapDecoder(ByteSource2 loader, boolean big) {
		image = new TileFormat();
		palette = new PaletteData();
		source = loader;
		fileSize = loader.length;
		flag = big;

		read();
	}

	public final boolean unpack(byte[] dst, int startIdx, int count, int bitDepth) {
		// A missing color type falls to the default branch, which logs the problem and returns
		// false.
		int depthClass = image.colorType == null ? 0 : BitDepthTable.depthClass[image.colorType.bitDepth];
		switch (depthClass) {
			case 1 -> {
				// Class 1 packs two entries per byte, low nibble first: byte 0x3A at startIdx 0
				// writes 0x0A and then 0x03. bitDepth only offsets the writes into dst.
				for (int i = 0; i < count / 2; ++i) {
					int sourceIndex = i + startIdx / 2;
					if (sourceIndex < image.data.length) {
						final byte data = image.data[sourceIndex];
						dst[i * 2 + bitDepth] = (byte) (data & 0x0F);
						dst[i * 2 + bitDepth + 1] = (byte) ((data >> 4) & 0x0F);
					}
				}
			}
			case 2 -> {
				// This branch copies one byte per entry, starting at image.data index startIdx.
				for (int i = 0; i < count; ++i)
					dst[i + bitDepth] = image.data[i + startIdx];
			}
			default -> {
				System.err.println("Unknown bit depth: " + (image.colorType == null ? null : image.colorType.code));
				return false;
			}
		}
		return true;
	}

	public final void read() {
		ByteBuffer buffer = source.getBuffer(flag);

		header = new SectionHeader(buffer);
		header.checkMagic(0x4E434752);

		buffer.get(new byte[4]);

		buffer.getInt();
		image.height = buffer.getShort();
		image.width = buffer.getShort();

		int colorValue = buffer.getInt();
		ColorType colorType = null;
		for (final ColorType value : ColorType.ALL) {
			if (value.code == colorValue) {
				colorType = value;
				break;
			}
		}

		image.colorType = colorType;
		image.sampleCount = buffer.getInt();

		image.flags = buffer.getInt();
		pixelFormat = ((image.flags & 0xFF) == 0) ? Priority.SECONDARY : Priority.PRIMARY;

		image.dataSize = buffer.getInt();
		buffer.getInt();

		image.data = new byte[image.dataSize];
		buffer.get(image.data);

		// Dimensions are stored in 8-pixel tiles, so a width field of 4 gives 32 pixels. A width
		// of -1 instead means 64 pixels wide with height dataSize / 64; for example, 8192 bytes
		// give 128 rows.
		if (image.width != -1) {
			width = image.width * 8;
			height = image.height * 8;
		} else {
			width = 64;
			height = (short) (image.dataSize / 64);
		}

		// Minor version 2 may carry a trailing block, which is read past and discarded.
		if (header.minorVersion == 2 && buffer.position() < fileSize) {
			buffer.get(new byte[4]);

			buffer.getInt();
			buffer.getInt();
			buffer.getShort();
			buffer.getShort();
		}
		setSource(image.data, width, height, image.colorType, pixelFormat);
	}
}
