/*
 * Parses a cell bank from a byte source during construction, then draws its cells. Each cell is
 * built from object entries that point into tile pixel data read by a BitmapDecoder and coloured
 * through a palette table. load reads the section header, the cell records, an optional table of
 * per-cell parent indices and each cell's object entries. It then sorts a copy of the entries and
 * derives each cell's size and origin from their extents. drawCell paints entries through
 * drawObject, and drawCached renders a cell once into imageCache and then copies it, directly or
 * through an 8.8 fixed-point matrix. renderSprite and renderTile build a standalone bitmap per
 * cell through a separate Decoder2 path.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Rectangle;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SpriteRenderer {
    public SectionHeader header;
    public CellBank cellBank;
    public final ByteSource2 source;
    public final boolean compressed;
    /**
     * Holds one bitmap per cell, filled lazily by drawCached and sized by load to the cell count;
     * clearCache disposes them.
     */
    public Bitmap[] imageCache;

    public SpriteRenderer(ByteSource2 source) {
        this(source, false);
    }

    /**
     * Loading runs eagerly here, so the source must be readable before construction; compressed is
     * only forwarded to the source's getBuffer.
     */
    public SpriteRenderer(ByteSource2 source, boolean compressed) {
        this.source = source;
        this.compressed = compressed;
        this.load();
    }

    /**
     * Half-open bound check used for every coordinate and buffer index: 0 <= value < limit, so a
     * limit of 0 rejects everything.
     */
    public static boolean inRange(int value, int limit) {
        return value >= 0 && value < limit;
    }

    /**
     * Unpacks one entry's indexed pixels, maps them through its palette into an RGBA bitmap,
     * reorients it if flagged and draws it at position plus the entry's offsets; a failed unpack
     * draws nothing.
     */
    public static void drawObject(ObjectEntry entry, BitmapDecoder decoder, ColorTableReader colors, Bitmap target, Vector2 position) {
        short tileIndex = (short) entry.index;
        int tileBase = entry.length;
        short width = entry.bitsA;
        short height = entry.bitsB;
        int size = width * height;
        byte[] pixels = new byte[size];
        TileFormat info = decoder.image;
        // A non-zero low flag byte selects a sheet layout where tileIndex addresses an 8x8 tile in
        // a sheet decoder.width pixels wide.
        if ((info.flags & 0xff) != 0) {
            // two-dimensional tile layout: unpack the object row by row
            short tilesPerRow = (short) (decoder.width / 8);
            // With a 128-pixel-wide sheet (16 tiles per row), tileIndex 35 gives startY 35 / 16 *
            // 8 = 16 and startX 35 % 16 * 8 = 24.
            int startY = tileIndex / tilesPerRow * 8;
            int startX = tileIndex % tilesPerRow * 8;
            for (int row = 0; row < height; row++) {
                int y = startY + row;
                // Rows whose tile row y / 8 reaches decoder.height stop the loop, and the
                // remaining rows keep their zero bytes.
                if (y / 8 >= decoder.height) {
                    break;
                }
                // Each row copies width pixels from the sheet's linear offset into that row's
                // slot; one failed unpack drops the whole object.
                if (!decoder.unpack(pixels, y * tilesPerRow * 8 + startX, width, row * width)) {
                    pixels = null;
                    break;
                }
            }
        } else {
            int flags = info.sampleCount;
            int shift;
            // Without bit 0x10 the tile shift is 5; with it, bits 20-21 add 0 to 3, giving 5 to 8,
            // so tileIndex 3 at shift 5 and tileBase 0 reads from offset (96) * 2 = 192.
            if ((flags & 0x10) == 0) {
                shift = 5;
            } else {
                shift = (flags >> 20 & 3) + 5;
            }
            if (decoder.unpack(pixels, tileBase * 2 + (tileIndex << shift) * 2, size, 0)) {
                // reorder the 8x8 tiles into linear pixel rows
                byte[] linear = new byte[size];
                int sourceIndex = 0;
                // Tiles arrive as consecutive 64-byte 8x8 blocks in row-major tile order; for a
                // 16x8 object, source byte 64 (the second tile's first pixel) lands at linear
                // index 8.
                for (int tileRow = 0; tileRow < height / 8; tileRow++) {
                    for (int tileColumn = 0; tileColumn < width / 8; tileColumn++) {
                        for (int pixelY = 0; pixelY < 8; pixelY++) {
                            for (int pixelX = 0; pixelX < 8; pixelX++) {
                                linear[(tileRow * 8 + pixelY) * width + (tileColumn * 8 + pixelX)] = pixels[sourceIndex];
                                sourceIndex++;
                            }
                        }
                    }
                }
                pixels = linear;
            } else {
                pixels = null;
            }
        }

        if (pixels == null) {
            return;
        }

        Bitmap image = new Bitmap(entry.bitsA, entry.bitsB, Bitmap.Format.RGBA8888);
        byte paletteIndex = entry.extent;
        Color2[][] palettes = colors.pixels;
        // Palette numbers past the table fall back to palette 0.
        if (paletteIndex >= palettes.length) {
            paletteIndex = 0;
        }
        Color2[] palette = palettes[paletteIndex];
        if (image.getFormat() == Bitmap.Format.RGBA8888) {
            Gdx2DPixmap pixmap = image.pixmap;
            int pixelCount = pixmap.getHeight() * pixmap.getWidth();
            ByteBuffer buffer = image.getPixels();
            buffer.position(0);
            // Writes are capped both by the pixmap's pixel count and by the whole 4-byte pixels
            // left in the buffer.
            int count = Math.min(pixelCount, buffer.remaining() / 4);
            for (int i = 0; i < count; i++) {
                // Each pixel byte is read unsigned as a palette index; the ARGB colour is rotated
                // so 0xFF112233 is stored as 0x112233FF.
                int argb = palette[pixels[i] & 0xff].argb;
                // ARGB to RGBA
                buffer.putInt(argb << 8 | argb >>> 24);
            }
            // Rewinds so the pixmap's data is read from its start again.
            buffer.position(0);
            boolean flipX = entry.isPacked;
            // orientCopy returns a new bitmap, so the unoriented one is disposed here to release
            // its memory.
            if (flipX || entry.isInterleaved) {
                Bitmap original = image;
                image = TileImageTools.orientCopy(original, flipX, entry.isInterleaved);
                original.dispose();
            }
            int x = (int) position.x + entry.offset;
            int y = (int) position.y + entry.type;
            // Entries with isPresent move by half their own size, matching the doubled extent load
            // gives them in the cell bounds.
            if (entry.isPresent) {
                x = entry.bitsA / 2 + x;
                y = entry.bitsB / 2 + y;
            }
            target.drawPixmap(image, x, y);
            image.dispose();
            return;
        }
        // Reached only if the freshly created RGBA8888 bitmap reports some other format.
        throw new RuntimeException("Invalid format");
    }

    /**
     * Renders a cell into a 32x32 bitmap, passing yOffset 0 so each entry keeps its own vertical
     * offset.
     */
    public final Bitmap renderTile(BitmapDecoder decoder, ColorTableReader colors, int cellIndex) {
        return this.renderSprite(decoder, colors, cellIndex, 32, 32, 0);
    }

    /**
     * Entries are drawn in sorted order, each decoded by its own Decoder2 whose data starts at the
     * entry's tile; entries with zero width or height are skipped, and an empty cell returns a
     * blank bitmap.
     */
    public final Bitmap renderSprite(BitmapDecoder decoder, PaletteSet paletteSet, int cellIndex, int width, int height, int yOffset) {
        CellBank bank = this.cellBank;
        Cell cell = bank.tables[cellIndex];
        // The low two bits of the bank offset scale tile indices by 1, 2, 4 or 8 before the
        // 32-byte tile stride; index 5 with bits 2 starts at (5 << 2) * 32 = 640.
        int tileShift = bank.offset & 3;
        Bitmap result = new Bitmap(width, height, Bitmap.Format.RGBA8888);
        ObjectEntry[] entries = cell.rotationKeys;
        if (entries.length == 0) {
            System.out.println("No OAM");
        } else {
            for (ObjectEntry entry : entries) {
                if (entry.bitsA != 0 && entry.bitsB != 0) {
                    int tileIndex = entry.index << tileShift;
                    Decoder2 graphic = new Decoder2();
                    graphic.setSource(decoder.pixelData, entry.bitsA, entry.bitsB, decoder.format, decoder.dataType);
                    int start = tileIndex * 32;
                    byte[] data = graphic.pixelData;
                    // When start lies outside the data, the untrimmed pixel data is used
                    // unchanged.
                    if (start >= 0 && start < data.length) {
                        int length = data.length - start;
                        byte[] trimmed = new byte[length];
                        graphic.pixelData = trimmed;
                        System.arraycopy(data, start, trimmed, 0, length);
                        int dataLength = graphic.pixelData.length;
                        // alphaData gets minBlockSize / bitsPerBlock bytes per remaining data
                        // byte, the integer division being done first.
                        graphic.alphaData = new byte[graphic.minBlockSize / graphic.bitsPerBlock * dataLength];
                    }

                    byte paletteIndex = entry.extent;
                    if (paletteIndex >= paletteSet.pixels.length) {
                        paletteIndex = 0;
                    }

                    // Every alphaData byte is set to the entry's palette number before decodeImage
                    // runs.
                    byte[] indices = graphic.alphaData;
                    for (int i = 0; i < indices.length; i++) {
                        indices[i] = paletteIndex;
                    }

                    Bitmap image = graphic.decodeImage(paletteSet, graphic.width, graphic.height);
                    boolean flipX = entry.isPacked;
                    if (flipX || entry.isInterleaved) {
                        Bitmap original = image;
                        image = TileImageTools.orientCopy(original, flipX, entry.isInterleaved);
                        original.dispose();
                    }

                    // Entries are placed around the bitmap centre; a non-zero yOffset replaces
                    // every entry's own vertical offset.
                    int x = width / 2 + entry.offset;
                    int centerY = height / 2;
                    int offsetY;
                    if (yOffset == 0) {
                        offsetY = entry.type;
                    } else {
                        offsetY = yOffset;
                    }

                    result.drawPixmap(image, x, centerY + offsetY);
                    image.dispose();
                }
            }
        }

        return result;
    }

    /**
     * Copies the size and origin that load computed for the cell into the caller's vectors,
     * leaving the cell's own vectors unshared.
     */
    public final void getBounds(int cellIndex, Vector2 size, Vector2 origin) {
        Cell cell = this.cellBank.tables[cellIndex];
        Vector2 cellSize = cell.positionTrack;
        size.x = cellSize.x;
        size.y = cellSize.y;
        Vector2 cellOrigin = cell.rotationTrack;
        origin.x = cellOrigin.x;
        origin.y = cellOrigin.y;
    }

    /**
     * Renders the cell into imageCache on first use, drawing at the cell origin so all entries
     * fit; then copies it with origin aligned to position, or maps each pixel through transform
     * when one is given.
     */
    public final void drawCached(int cellIndex, BitmapDecoder decoder, ColorTableReader colors, Bitmap target, Vector2 position, short[] transform) {
        Vector2 size = new Vector2();
        Vector2 origin = new Vector2();
        this.getBounds(cellIndex, size, origin);
        Bitmap cached = this.imageCache[cellIndex];
        // The cache is keyed only by cellIndex, so later calls with another decoder or palette
        // reuse the first rendering until clearCache runs.
        if (cached == null) {
            cached = new Bitmap((int) size.x, (int) size.y, Bitmap.Format.RGBA8888);
            this.drawCell(cellIndex, decoder, colors, cached, origin, null);
            this.imageCache[cellIndex] = cached;
        }

        if (transform == null) {
            target.drawPixmap(cached, (int) (position.x - origin.x), (int) (position.y - origin.y));
        } else {
            IntBuffer targetPixels = target.getPixels().asIntBuffer();
            IntBuffer sourcePixels = cached.getPixels().asIntBuffer();
            Gdx2DPixmap targetPixmap = target.pixmap;
            int targetWidth = targetPixmap.getWidth();
            int targetHeight = targetPixmap.getHeight();
            Gdx2DPixmap sourcePixmap = cached.pixmap;
            int sourceWidth = sourcePixmap.getWidth();
            int sourceHeight = sourcePixmap.getHeight();
            // Blending is turned off so copied pixels replace target pixels outright.
            target.setBlend(BlendMode.None);

            for (int row = 0; row < sourceHeight; ++row) {
                for (int column = 0; column < sourceWidth; ++column) {
                    float targetY = position.y + row - origin.y;
                    // The target index is row-major: target x plus target y times targetWidth,
                    // checked against the buffer along with both coordinates.
                    int targetIndex = (int) (position.x + column - origin.x + targetY * targetWidth);
                    if (inRange((int) targetY, targetHeight) && inRange((int) (position.x + column - origin.x), targetWidth) && inRange(targetIndex, targetPixels.capacity())) {
                        // 8.8 fixed-point affine transform around the cell origin
                        int originX = (int) origin.x;
                        int originY = (int) origin.y;
                        int dx = column - originX;
                        int dy = row - originY;
                        // Inverse mapping with 256 as 1.0: transform {256,0,0,256} copies
                        // unchanged, while {128,0,0,128} reads dx 10 from source dx 5, enlarging
                        // around the origin twofold.
                        int sourceX = (dy * transform[1] + dx * transform[0] >> 8) + originX;
                        int sourceY = (dy * transform[3] + dx * transform[2] >> 8) + originY;
                        int sourceIndex = sourceY * sourceWidth + sourceX;
                        // Source pixels whose value is zero are skipped, so those areas keep the
                        // target's pixels.
                        if (inRange(sourceX, sourceWidth) && inRange(sourceY, sourceHeight) && inRange(sourceIndex, sourcePixels.capacity()) && cached.pixmap.getPixel(sourceX, sourceY) != 0) {
                            targetPixels.put(targetIndex, sourcePixels.get(sourceIndex));
                        }
                    }
                }
            }
        }

    }

    /**
     * Disposes and nulls each cached bitmap so the next drawCached renders again; imageCache must
     * already exist, which load ensures.
     */
    public final void clearCache() {
        for (int i = 0; i < this.imageCache.length; ++i) {
            Bitmap image;
            if ((image = this.imageCache[i]) != null) {
                image.dispose();
                this.imageCache[i] = null;
            }
        }

    }

    public final void load() {
        ByteBuffer buffer = this.source.getBuffer(this.compressed);
        this.header = new SectionHeader(buffer);
        // expected chunk magic
        this.header.checkMagic(1313031506);
        this.cellBank = new CellBank(buffer);
        // Cell records start at majorVersion plus the bank's length plus 8 bytes into the buffer.
        buffer.position(this.header.majorVersion + this.cellBank.length + 8);

        CellBank bank = this.cellBank;
        for (int i = 0; i < bank.tableCount; ++i) {
            bank.tables[i] = new Cell(bank, buffer);
        }

        // A non-zero checksum field is used as an offset: the table there holds a second int
        // giving a further offset to int pairs whose first value becomes each cell's parentIndex;
        // the read position is restored so parsing continues after the cell records.
        if (bank.checksum != 0) {
            int savedPosition = buffer.position();
            buffer.position(this.header.majorVersion + this.cellBank.checksum + 8);
            buffer.getInt();
            this.cellBank.cursor = buffer.getInt();
            buffer.position(this.header.majorVersion + this.cellBank.checksum + this.cellBank.cursor + 8);

            for (int i = 0; i < this.cellBank.tableCount; ++i) {
                this.cellBank.tables[i].parentIndex = buffer.getInt();
                buffer.getInt();
            }

            buffer.position(savedPosition);
        }

        // Each cell's dataOffset is measured from this point, the end of the cell records.
        int objectsStart = buffer.position();

        bank = this.cellBank;
        for (int i = 0; i < bank.tableCount; ++i) {
            Cell cell = bank.tables[i];
            buffer.position(objectsStart + cell.dataOffset);
            // boneId is used as the cell's object entry count.
            cell.positionKeys = new ObjectEntry[cell.boneId];

            for (short j = 0; j < cell.boneId; ++j) {
                cell.positionKeys[j] = new ObjectEntry(buffer);
                if (this.cellBank.checksum != 0) {
                    // With that table present, each entry's length is replaced by the cell's
                    // parentIndex, which drawObject uses as the tile base.
                    cell.positionKeys[j].length = cell.parentIndex;
                }
            }

            // rotationKeys holds a copy sorted by ObjectEntry's natural order for drawing, while
            // positionKeys keeps file order.
            ArrayList list = new ArrayList(Arrays.asList(cell.positionKeys));
            Collections.sort(list);
            cell.rotationKeys = (ObjectEntry[]) list.toArray(new ObjectEntry[0]);
            int[] min = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
            int[] max = new int[]{Integer.MIN_VALUE, Integer.MIN_VALUE};
            ObjectEntry[] objects = cell.positionKeys;

            for (int j = 0; j < objects.length; ++j) {
                ObjectEntry entry = objects[j];
                int width = entry.bitsA;
                int height = entry.bitsB;
                // Entries with isPresent count double in both directions.
                if (entry.isPresent) {
                    width *= 2;
                    height *= 2;
                }

                // For entries at offset -8 width 16 and offset 4 width 8, min is -8 and max 12, so
                // the size x is 20 and the origin x is 8.
                min[0] = Math.min(min[0], entry.offset);
                min[1] = Math.min(min[1], entry.type);
                max[0] = Math.max(max[0], entry.offset + width);
                max[1] = Math.max(max[1], entry.type + height);
            }

            Vector2 size = cell.positionTrack;
            size.x = max[0] - min[0];
            size.y = max[1] - min[1];
            cell.rotationTrack.x = 0 - min[0];
            cell.rotationTrack.y = 0 - min[1];
        }

        // The cache is recreated empty with one slot per cell.
        this.imageCache = new Bitmap[bank.tableCount];
    }

    public final void drawCell(int cellIndex, BitmapDecoder decoder, ColorTableReader colors, Bitmap target, Vector2 origin, Rectangle region) {
        ObjectEntry[] entries = this.cellBank.tables[cellIndex].rotationKeys;

        // Sorted entries are drawn in reverse, so the first sorted entry ends up on top.
        for (int i = 0; i < entries.length; ++i) {
            drawObject(entries[entries.length - i - 1], decoder, colors, target, origin);
        }

        // When region has a width, entries whose tile lies inside it (region units are 16 pixels)
        // are drawn again from tiles region.height * 2 tile rows further down.
        if (region != null && region.width != 0.0F) {
            for (int i = 0; i < entries.length; ++i) {
                ObjectEntry entry = entries[entries.length - i - 1];
                short tilesPerRow = (short) (decoder.width / 8);
                int tileIndex = entry.index;
                int tileY = tileIndex / tilesPerRow * 8;
                float tileX = tileIndex % tilesPerRow * 8;
                float regionX = region.x * 16.0F;
                float regionY = region.y * 16.0F;
                if (tileX >= regionX && tileX < region.width * 16.0F + regionX && (float) tileY >= regionY && (float) tileY < region.height * 16.0F + regionY) {
                    // draw again with the tiles shifted down past the region
                    entry.index = (int) (region.height * 2.0F * tilesPerRow + tileIndex);
                    drawObject(entry, decoder, colors, target, origin);
                    entry.index = tileIndex;
                }
            }

        }
    }
}
