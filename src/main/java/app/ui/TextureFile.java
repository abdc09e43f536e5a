/*
 * Parses a paletted texture container into frames and turns one frame into an RGBA8888 Bitmap.
 * parse checks a signature and reads the frame count and frame-table offset from the header. It
 * then reads each frame's header, pixel bytes and palette bytes in sequence, and returns null on
 * any bad count, offset or length. decodeFrame expands the frame's 15-bit palette and maps each
 * pixel through it according to the frame's format. It skips pixels that have no data or whose
 * index falls outside the palette.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TextureFile
{
	public TextureFrame[] frames;

	public static TextureFile parse(ByteSource2 source)
	{
		TextureFile file = new TextureFile();

		short voffset = source.index;
		ByteBuffer buffer = source.getBuffer(false);

		int offset;
		// Peeks at the first int without moving the position; any value other than the expected
		// signature rejects the data.
		if (buffer.getInt(buffer.position()) != 1397768480)
		{
			return null;
		}

		int frame = buffer.getInt();
		int int_ = buffer.getInt();
		int bshort = buffer.getShort();
		int cshort = buffer.getShort();
		int d = buffer.getInt();
		int eint = buffer.getInt();
		int count = buffer.getInt();
		int gint = buffer.getInt();
		int hint = buffer.getInt();

		offset = buffer.position();

		// cshort is the frame count and gint the absolute offset of the first frame record; both
		// are range-checked before use.
		if (cshort < 0 || gint < 0 || gint > buffer.limit())
		{
			return null;
		}

		buffer.position(gint);

		file.frames = new TextureFrame[cshort];

		for (int i = 0; i < cshort; i++)
		{
			TextureFrame curFrame = file.frames[i] = new TextureFrame();

			offset = buffer.position();
			int b = buffer.getInt();

			short flags = buffer.getShort();

			// The low 3 bits give the format, while bits 4-6 and 8-10 are size exponents; for
			// example, sx 3 gives a width of 8 << 3 = 64.
			int stride = flags & 0xFFFF;

			curFrame.format = (byte) (flags & 7);

			int sx = (stride >> 4) & 7;
			int sy = (stride >> 8) & 7;

			curFrame.width = 8 << (byte) sx;
			curFrame.height = 8 << (byte) sy;

			byte c = buffer.get();
			byte d1 = buffer.get();

			int pxLen = buffer.getInt();
			int e = buffer.getInt();

			short i1 = buffer.getShort();
			short j = buffer.getShort();

			int v2 = buffer.getInt();

			int xx = buffer.getShort();
			int xx2 = buffer.getShort();

			int cmp = buffer.getInt();

			// The long sum keeps a huge pixel length plus palette length from wrapping past the
			// remaining-bytes check.
			if (pxLen < 0 || i1 < 0 || (long) pxLen + i1 > buffer.remaining())
			{
				return null;
			}

			byte[] pixels = curFrame.pixels = new byte[pxLen];
			byte[] palette = curFrame.palette = new byte[i1];

			buffer.get(pixels);
			buffer.get(palette);
		}

		return file;
	}

	public final Bitmap decodeFrame(int id)
	{
		if (frames.length <= id || id < 0)
		{
			return null;
		}

		TextureFrame frame = frames[id];

		byte[] colors = frame.palette;
		ByteBuffer colorData = ByteBuffer.wrap(colors).order(ByteOrder.LITTLE_ENDIAN);

		// Palette entries are little-endian 16-bit colours with 5 bits per channel, red lowest,
		// each scaled by 8, so 0x7FFF becomes opaque 248, 248, 248.
		int[] palette = new int[colors.length / 2];
		for (int i = 0; i < colors.length / 2; i++)
		{
			int color = colorData.getShort();

			int r = (color & 0x1f) * 8;
			int g = ((color & 0x3e0) >> 5) * 8;
			int b = ((color & 0x7c00) >> 10) * 8;

			palette[i] = 0xff000000 |
				((r & 0xff) << 16) |
				((g & 0xff) << 8) |
				((b & 0xff));
		}

		Bitmap texture = new Bitmap(frame.width, frame.height, Bitmap.Format.RGBA8888);
		texture.setBlend(BlendMode.None);

		if (frame.format == 6)
		{
			for (int y = 0; y < frame.height; y++)
			{
				for (int x = 0; x < frame.width; x++)
				{
					int index = y * frame.width + x;
					if (frame.pixels.length <= index)
					{
						continue;
					}
					int ind = frame.pixels[index];

					// In format 6 the low 3 bits index the palette and the rest give alpha; byte
					// 0x79 is entry 1 with alpha 15 * 8 = 120.
					int level = ind & 7;
					int alpha = (ind >> 3) * 8;

					if (level >= palette.length)
					{
						continue;
					}

					int pixel = alpha << 24 | palette[level] & 0xFFFFFF;

					// ARGB to RGBA
					texture.pixmap.setPixel(x, y, pixel << 8 | pixel >>> 24);
				}
			}
		}
		else if (frame.format == 1)
		{
			for (int y = 0; y < frame.height; y++)
			{
				for (int x = 0; x < frame.width; x++)
				{
					int index = y * frame.width + x;

					if (frame.pixels.length <= index)
					{
						continue;
					}

					int ind = frame.pixels[index] & 0x1f;

					if (ind >= palette.length)
					{
						continue;
					}

					// In format 1 the top 3 bits pick an alpha step: tab 7 gives (3 + 28) * 8 =
					// 248, OR-ing in alpha >> 5 turns that into 255, and tab 0 stays 0.
					int tab = (frame.pixels[index] & 0xFF) >> 5;

					int alpha = (tab / 2 + tab * 4) * 8;

					int pixel = (alpha | alpha >> 5) << 24 | palette[ind] & 0xFFFFFF;
					texture.pixmap.setPixel(x, y, pixel << 8 | pixel >>> 24);
				}
			}
		}
		else if (frame.format == 3)
		{
			// Format 3 pixels are unswizzled first and use the whole byte as the index, with
			// palette entry 0 made fully transparent.
			byte[] pixels = BlockUtils.unswizzle(frame.pixels);

			palette[0] = 0x00000000;
			for (int y = 0; y < frame.height; y++)
			{
				for (int x = 0; x < frame.width; x++)
				{
					int index = y * frame.width + x;

					if (pixels.length <= index)
					{
						continue;
					}
					int ind = pixels[index] & 0xFF;
					if (ind >= palette.length)
					{
						continue;
					}
					int pixel = palette[ind];
					texture.pixmap.setPixel(x, y, pixel << 8 | pixel >>> 24);
				}
			}
		}
		else
		{
			// Unknown formats are only logged, and the unfilled bitmap is still returned.
			TextureFrame.log.info("unk aps texture format = {}", Integer.valueOf(frame.format));
		}

		return texture;
	}

}
