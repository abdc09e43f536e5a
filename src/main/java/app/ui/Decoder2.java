package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;

// Indexed pixel data with per-pixel palette row selectors, expanded into an RGBA8888 bitmap.
public class Decoder2 {
    public byte[] pixelData;   // palette column indices consumed by decodeImage()
    public byte[] alphaData;   // palette row selectors consumed by decodeImage()
    public ColorType format;   // pixel ordering of pixelData
    public Priority dataType;      // decides whether the data is block-padded
    public int minBlockSize;
    public int width;
    public int height;
    public int bitsPerBlock;

    /**
     * Uses the width and height stored by setSource, which may already be raised to minBlockSize.
     */
    public final Bitmap decode(ColorTableReader table) { return decodeImage(table, width, height); }

    /** decodeImage at a given size, under the names the sprite factories call it by. */
    public final Bitmap decode(ColorTableReader table, int w, int h) { return decodeImage(table, w, h); }

    public final Bitmap toBitmap(ColorTableReader table, int w, int h) { return decodeImage(table, w, h); }

    /**
     * Expands the raw indexed pixel data using the palette into a CPU-side
     * RGBA8888 {@link Bitmap}. Handles block padding and swizzle removal.
     */
    public final Bitmap decodeImage(PaletteSet palette, int w, int h) {
        byte[] pixels;
        byte[] alpha;

        // Secondary textures are block-padded to fixed tiles before being
        // expanded to RGBA. Other data types are consumed directly.
        if (dataType == Priority.SECONDARY) {
            // Pixels are padded with bitsPerBlock bits per entry, while the row selectors below
            // always use 8.
            pixels = BlockUtils.padToBlocks(pixelData, w, h, bitsPerBlock, minBlockSize);
            alpha = BlockUtils.padToBlocks(alphaData, w, h, 8, minBlockSize);
        } else {
            pixels = pixelData;
            alpha = alphaData;
        }

        final Color2[][] palettePixels = palette.pixels;
        final ColorType swizzle = this.format;
        // Empty pixel data yields a 1x1 bitmap instead of an exception.
        if (pixels.length == 0) {
            return new Bitmap(1, 1, Bitmap.Format.RGBA8888);
        }
        else {
            Bitmap image = new Bitmap(w, h, Bitmap.Format.RGBA8888);
            byte[] indexed = pixels;
            ColorType channels = swizzle;
            if (channels == ColorType.REORDERED) {
                // Only REORDERED is unswizzled; NATIVE passes through and any other ordering
                // throws.
                indexed = BlockUtils.unswizzle(indexed);
            } else if (channels != ColorType.NATIVE) {
                throw new RuntimeException("Unsupported cf: " + channels.label);
            }

            if (image.getFormat() == Bitmap.Format.RGBA8888) {
                Gdx2DPixmap pixmap = image.pixmap;
                // The pixel count comes from the pixmap's own dimensions, not from w and h.
                final int pixelCount = pixmap.getWidth() * pixmap.getHeight();
                ByteBuffer buffer = image.getPixels();
                buffer.position(0);
                // Never write past the end of the destination buffer.
                int limit = Math.min(pixelCount, buffer.remaining() / 4);

                // With 16-entry rows, the high nibble of the index adds to the row selector and
                // the low nibble picks the column. For example, alpha 1 and index 0x23 read row 3,
                // column 3.
                if (palettePixels[0].length == 16) {
                    for (int i = 0; i < limit; i++) {
                        Color2 color = palettePixels[alpha[i] + ((indexed[i] & 0xff) >> 4)][indexed[i] & 0xf];
                        // Rotates the packed colour left by 8 bits, so 0xAARRGGBB is written as
                        // 0xRRGGBBAA.
                        buffer.putInt(color.argb << 8 | color.argb >>> 24);
                    }
                } else {
                    for (int i = 0; i < limit; i++) {
                        Color2 color = palettePixels[alpha[i]][indexed[i] & 0xff];
                        buffer.putInt(color.argb << 8 | color.argb >>> 24);
                    }
                }

                // Rewinds the buffer so readers start at the first pixel.
                buffer.position(0);
                return image;

            } else {
                throw new RuntimeException("Invalid format");
            }
        }
    }

    public final void setSource(byte[] pixels, int width, int height, ColorType format, Priority dataType) {
        this.pixelData = pixels;
        this.format = format;
        this.dataType = dataType;
        this.width = width;
        // This check runs against the minBlockSize from before the value is set to 8 below, so the
        // clamp is repeated afterwards.
        if ((this.dataType == Priority.SECONDARY || this.dataType == Priority.TERTIARY) && this.width < this.minBlockSize) {
            this.width = this.minBlockSize;
        }
        this.setHeight(height);
        this.minBlockSize = 8;
        if (this.dataType == Priority.SECONDARY || this.dataType == Priority.TERTIARY) {
            if (this.width < this.minBlockSize) {
                this.width = this.minBlockSize;
            }
            if (this.height < this.minBlockSize) {
                this.height = this.minBlockSize;
            }
        }
        this.bitsPerBlock = format.bitDepth;
        // The row-selector array size depends on channelCount; a channelCount of zero throws
        // ArithmeticException.
        this.alphaData = new byte[this.minBlockSize / this.bitsPerBlock * pixels.length];
    }

    public final void setHeight(int height) {
        this.height = height;
        if ((this.dataType == Priority.SECONDARY || this.dataType == Priority.TERTIARY) && this.height < this.minBlockSize) {
            this.height = this.minBlockSize;
        }
    }
}
