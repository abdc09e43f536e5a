/*
 * Holds raw 8x8 tile graphics, either 4 bits per pixel (SMALL, 32 bytes per tile) or 8 bits per
 * pixel (LARGE, 64 bytes per tile), read from a buffer and decompressed when needed. toPixmap lays
 * every tile into one sheet tilesPerRow tiles wide. drawTileRow paints one tile into an existing
 * bitmap with flips and a palette offset. decodeSprite turns a single tile into its own 8x8
 * bitmap. Each pixel is a palette index looked up in TileFrame.palette, and the remaining methods
 * forward to toPixmap or drawTileRow.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TensorReader
{
    /**
     * Tile bytes in storage order, 32 per tile at SMALL and 64 at LARGE, either decompressed or
     * copied raw.
     */
    public final byte[] data;
    public final Layout2 bitDepth;
    public final int tilesPerRow;

    /**
     * When Decompressor reports a positive compressed size, all tile data comes from decompress
     * and rows is not used. Otherwise exactly tilesPerRow*rows tiles are copied raw; for example,
     * 16 tiles per row and 4 rows at SMALL copies 16*4*32 = 2048 bytes.
     */
    public TensorReader(int offset, int tilesPerRow, int rows, Layout2 bitDepth, ByteBuffer buffer)
    {
        this.tilesPerRow = tilesPerRow;

        if (bitDepth == Layout2.SMALL)
        {
            // buffer.get in the raw branch copies from the current position, so the position must
            // sit at offset.
            buffer.position(offset);

            if (Decompressor.compressedSize(buffer, DataTag.COMPRESSED) > 0)
            {
                this.data = Decompressor.decompress(offset, buffer);
            }
            else
            {
                this.data = new byte[tilesPerRow * rows * 0x20];
                buffer.get(this.data);
            }
        }
        else
        {
            // Only SMALL and LARGE are accepted; any other value, null included, throws.
            if (bitDepth != Layout2.LARGE)
            {
                throw new RuntimeException("uhhh");
            }

            buffer.position(offset);

            if (Decompressor.compressedSize(buffer, DataTag.COMPRESSED) > 0)
            {
                this.data = Decompressor.decompress(offset, buffer);
            }
            else
            {
                this.data = new byte[tilesPerRow * rows * 0x40];
                buffer.get(this.data);
            }
        }

        this.bitDepth = bitDepth;
    }


    /**
     * The sheet height comes out as data.length/(4*tilesPerRow) in either layout. For example,
     * 2048 SMALL bytes with 16 tiles per row gives 1024/16 = 64, times 8 = 512, /8 = 64, /2 = 32
     * pixels, which is four rows of 8-pixel tiles.
     */
    @SuppressWarnings({"checkstyle:InnerAssignment", "checkstyle:NegatedEquality"})
    public final Bitmap toPixmap(TileFrame colors)
    {
        Bitmap pixmap;

        if (this.bitDepth == Layout2.SMALL)
        {
            pixmap = new Bitmap(this.tilesPerRow * 8, (this.data.length / 2) / this.tilesPerRow * 8 / 8 / 2, Bitmap.Format.RGBA8888);

            int pixel;
            int lo;
            int hi;
            int x;
            int y;
            x = 0;
            y = 0;

            // pixels are stored as consecutive 8x8 tiles, row by row inside each tile
            for (byte b : this.data)
            {
                // The low nibble is the left pixel of the pair and the high nibble the right one.
                lo = b & 0xf;
                hi = (b >> 4) & 0xf;

                // Index 0 is skipped, leaving that pixel as the new Bitmap has it; the LARGE path
                // paints index 0 as well.
                if (lo > 0)
                {
                    pixel = colors.palette[lo];
                    pixmap.pixmap.setPixel(x, y, pixel);
                }

                if (hi > 0)
                {
                    pixel = colors.palette[hi];
                    pixmap.pixmap.setPixel(x + 1, y, pixel);
                }

                x += 2;

                // Eight pixels finish one row of the current tile, so y moves down. Below the
                // tile's eighth row, x steps back 8 to the tile's left edge; after the eighth row,
                // y returns to the tile's top and x stays, which starts the next tile to the
                // right.
                if (x % 8 == 0)
                {
                    y++;

                    if (y % 8 == 0)
                    {
                        y -= 8;
                    }
                    else
                    {
                        x -= 8;
                    }

                    // Once the last tile in a sheet row is done, decoding wraps to the left edge,
                    // one tile row lower. With 2 tiles per row, byte 64 lands at x=0, y=8.
                    if (x == this.tilesPerRow * 8)
                    {
                        x = 0;
                        y += 8;
                    }
                }
            }
        }
        else
        {
            // 8bpp
            pixmap = new Bitmap(this.tilesPerRow * 8, (this.data.length / 4) / this.tilesPerRow * 8 / 8 / 2, Bitmap.Format.RGBA8888);

            int pixel;
            int x;
            int y;
            x = 0;
            y = 0;

            // Same tile walk as SMALL, one pixel per byte; 4096 LARGE bytes with 16 tiles per row
            // also gives a height of 32.
            for (byte b : this.data)
            {
                // The palette needs an entry for every byte value present, up to 255.
                pixel = colors.palette[b & 0xff];
                pixmap.pixmap.setPixel(x, y, pixel);
                x++;

                if (x % 8 == 0)
                {
                    y++;

                    if (y % 8 == 0)
                    {
                        y -= 8;
                    }
                    else
                    {
                        x -= 8;
                    }

                    if (x == this.tilesPerRow * 8)
                    {
                        x = 0;
                        y += 8;
                    }
                }
            }
        }

        return pixmap;
    }


    /**
     * Paints all 64 pixels of tile tileIndex with the tile's top-left corner at (x, y).
     * colorOffset is added to each index to pick a palette slice; for example, offset 16 turns
     * nibble 3 into palette[19].
     */
    @SuppressWarnings({"checkstyle:NegatedEquality", "checkstyle:PrematureDeclaration"})
    public final void drawTileRow(Bitmap pixmap, int x, int y, int tileIndex, TileFrame colors, int colorOffset, boolean flipX, boolean flipY)
    {
        int bytesPerTile;
        int lo;
        int hi;
        int pixelX;
        int pixelY;
        int i;

        bytesPerTile = 0x40;

        if (this.bitDepth == Layout2.SMALL)
        {
            bytesPerTile /= 2; // two pixels per byte
        }

        pixelX = 0;
        pixelY = 0;

        // The loop stops at the end of data, so an index past the data draws part of the tile or
        // nothing.
        for (i = tileIndex * bytesPerTile; i < tileIndex * bytesPerTile + bytesPerTile && i < this.data.length; i++)
        {
            if (this.bitDepth == Layout2.SMALL)
            {
                lo = this.data[i] & 0xf;
                hi = (this.data[i] >> 4) & 0xf;

                if (lo > 0)
                {
                    // flipX mirrors a column to 7 - pixelX. With pixelX 0, the low nibble lands at
                    // x+7 and the high nibble at x+6.
                    pixmap.pixmap.setPixel(x + (flipX ? 7 - pixelX     : pixelX),     y + (flipY ? 7 - pixelY : pixelY), colors.palette[lo + colorOffset]);
                }

                if (hi > 0)
                {
                    pixmap.pixmap.setPixel(x + (flipX ? 7 - (pixelX + 1) : pixelX + 1), y + (flipY ? 7 - pixelY : pixelY), colors.palette[hi + colorOffset]);
                }

                pixelX += 2;
            }
            else
            {
                // 8bpp
                pixmap.pixmap.setPixel(x + (flipX ? 7 - pixelX : pixelX), y + (flipY ? 7 - pixelY : pixelY), colors.palette[(this.data[i] & 0xff) + colorOffset]);
                pixelX++;
            }

            // Column counts reset after 8 pixels, which is every 4 bytes at SMALL and every 8 at
            // LARGE.
            if (pixelX == 8)
            {
                pixelY++;
                pixelX = 0;
            }
        }
    }


    /**
     * Decodes one tile into a fresh 8x8 bitmap. At SMALL it returns null when every pixel index is
     * 0.
     */
    public final Bitmap decodeSprite(int index, TileFrame colors)
    {
        Bitmap pixmap;
        byte b;
        int pixel;
        int hi;
        int lo;
        boolean visible;

        if (this.bitDepth == Layout2.SMALL)
        {
            visible = false;
            pixmap = new Bitmap(8, 8, Bitmap.Format.RGBA8888);

            for (int y = 0; y < 8; y++)
            {
                for (int x = 0; x < 4; x++)
                {
                    // The tile's first byte is index*32; computeIndex gets the row, 4 bytes per
                    // row, that start and the byte column.
                    int i = MathUtil4.computeIndex(y, 4, index * 0x20, x);

                    // Bytes past the end of data read as 0, so an out-of-range tile yields null at
                    // SMALL.
                    b = i >= this.data.length ? 0 : this.data[i];
                    hi = (b >> 4) & 0xf;
                    lo = b & 0xf;

                    if (lo > 0)
                    {
                        visible = true;
                        pixel = colors.palette[lo];
                        pixmap.pixmap.setPixel(x * 2, y, pixel);
                    }

                    if (hi > 0)
                    {
                        visible = true;
                        pixel = colors.palette[hi];
                        pixmap.pixmap.setPixel(x * 2 + 1, y, pixel);
                    }
                }
            }

            // A blank tile's bitmap is disposed before null is returned, so callers must check for
            // null.
            if (!visible)
            {
                pixmap.dispose();
                pixmap = null;
            }
        }
        else
        {
            // 8bpp
            pixmap = new Bitmap(8, 8, Bitmap.Format.RGBA8888);

            for (int y = 0; y < 8; y++)
            {
                for (int x = 0; x < 8; x++)
                {
                    int i = MathUtil4.computeIndex(y, 8, index * 0x40, x);

                    // The LARGE path never returns null: out-of-range bytes paint palette[0] over
                    // the whole tile.
                    b = i >= this.data.length ? 0 : this.data[i];
                    pixel = colors.palette[b & 0xff];
                    pixmap.pixmap.setPixel(x, y, pixel);
                }
            }
        }

        return pixmap;
    }

    /** toPixmap under the names VertexBufferSource, ByteBufferSpriteSource and TensorSource use. */
    public final Bitmap toBitmap(TileFrame colors)
    {
        return toPixmap(colors);
    }

    /**
     * Like the other aliases, each call decodes the whole sheet into a new bitmap.
     */
    public final Bitmap withFrame(TileFrame colors)
    {
        return toPixmap(colors);
    }

    public final Bitmap read(TileFrame colors)
    {
        return toPixmap(colors);
    }

    /** The name most callers use for {@link #toPixmap}. */
    public final Bitmap decode(TileFrame colors)
    {
        return toPixmap(colors);
    }

    /** The name the map decoders use for {@link #drawTileRow}. */
    public final void drawTile(Bitmap pixmap, int x, int y, int tileIndex, TileFrame colors, int colorOffset, boolean flipX, boolean flipY)
    {
        drawTileRow(pixmap, x, y, tileIndex, colors, colorOffset, flipX, flipY);
    }
}
