/*
 * Holds the textures and sub-rectangles cut from ROM tile data through one shared instance. The
 * constructor sets blank header, frames, cells and glyph tiles. load, on a revision 1 ROM, reads
 * two pointer tables in order, passes each entry through TagUtil.stripTag, and wraps decoder
 * sources in CachedTexture. Entry2 regions are cut from these shared textures. The getters return
 * the fields or array slots as stored, so sprites and overlays are usable only after such a load.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Holds every sprite and sub-rectangle cut from the ROM's tile data; all fields but the blanks the
 * constructor gives stay null until load runs on a revision 1 ROM.
 */
public final class TileSheet {
    /**
     * Created at class initialisation, so its fields start with the constructor's blanks until
     * load replaces them.
     */
    public static final TileSheet INSTANCE = new TileSheet();

    public Entry2 footer;
    public Entry2 header;
    public Entry2[] frames;
    public CachedTexture[] sprites;
    public CachedTexture[] overlays;
    public CachedTexture shadowTile;
    public CachedTexture[] baseTiles;
    public CachedTexture maskTile;
    public Entry2[] topRow;
    public CachedTexture leftEdge;
    public CachedTexture rightEdge;
    public CachedTexture[] glyphTiles;
    public Entry2[] bodyPages;
    public Entry2[] cells;
    /** GameScreen3's board cover, slot, cursor, pointer and flash images; load cuts none of them (the code doesn't say where they sit), so they stay null. */
    public Entry2 cover;
    public Entry2[] slotImages;
    public Entry2 cursor;
    public Entry2 pointer;
    public Entry2 flash;

    /**
     * Stand-in (see BlankRomSource): no ROM is in the program, so until load runs on one the images
     * that the contest screen's widgets take (frames, header, cells, place glyphs) are the blank
     * texture, as many as load cuts.
     */
    public TileSheet() {
        CachedTexture blank = CachedTexture.DEFAULT;
        // The arguments follow load's pattern of texture, x, y, width, height. The header and
        // frames use the 8x8 size that load gives them.
        this.header = new Entry2(blank, 0, 0, 8, 8);
        // Six frames and five cells match the counts load cuts, so getFrame accepts 0 to 5 both
        // before and after loading.
        this.frames = new Entry2[6];
        for (int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = new Entry2(blank, 0, 0, 8, 8);
        }
        this.cells = new Entry2[5];
        for (int i = 0; i < this.cells.length; ++i) {
            this.cells[i] = new Entry2(blank, 0, 0, 16, 16);
        }
        this.glyphTiles = new CachedTexture[] { blank, blank, blank, blank };
    }

    // Builds an RGBA bitmap from a grid of 8x8 tile indices
    public static Bitmap decodeImage(ByteBuffer tilesetBuf, int idx, int[][] tileMap, int yToff, int xToff) {
        // The block at yToff is decompressed, and the TileFrame is read from it starting xToff*32
        // bytes in.
        ByteBuffer decompressed = ByteBuffer.wrap(Decompressor.decompress(yToff, tilesetBuf)).order(ByteOrder.LITTLE_ENDIAN);
        TensorReader container = new TensorReader(idx, 1, 1, Layout2.DEFAULT, tilesetBuf);
        TileFrame pal = new TileFrame(Layout2.DEFAULT, xToff * 32, decompressed);
        // The width comes from row 0, so every row of tileMap must be as long as the first. A 2x3
        // map (two rows of three) gives a 24x16 bitmap.
        Bitmap result = new Bitmap(tileMap[0].length * 8, tileMap.length * 8, Bitmap.Format.RGBA8888);
        for (int y = 0; y < tileMap.length; ++y) {
            for (int x = 0; x < tileMap[y].length; ++x) {
                // Tile (x, y) of the map is drawn at pixel (x*8, y*8).
                container.drawTile(result, x * 8, y * 8, tileMap[y][x], pal, 0, false, false);
            }
        }
        return result;
    }

    public final void load(GbaRom rom) {
        // Any other revision leaves every field as it was.
        if (rom.getRevision() == 1) {
            // The slice gives its own position and little-endian order over the same bytes, so the
            // seeks below do not move romBuffer's position.
            ByteBuffer tilesetBuf = rom.romBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
            tilesetBuf.position(rom.romType.getOffset(RomInfo.FIRST_POINTER_TABLE));
            // The five ints are read one after another in this order. The third is read only to
            // step past it.
            int offsets = TagUtil.stripTag(tilesetBuf.getInt());
            int mappings = TagUtil.stripTag(tilesetBuf.getInt());
            tilesetBuf.getInt();
            int palettes = TagUtil.stripTag(tilesetBuf.getInt());
            int str1 = TagUtil.stripTag(tilesetBuf.getInt());
            this.shadowTile = new CachedTexture(new ShadowTileSource(rom, offsets, str1));
            this.baseTiles = new CachedTexture[5];
            this.baseTiles[0] = new CachedTexture(new TileMapDecoder(mappings, palettes, str1, 1, 0, rom));
            this.baseTiles[1] = new CachedTexture(new TileMapDecoder(mappings, palettes, str1, 1, 128, rom));
            this.baseTiles[2] = new CachedTexture(new TileMapDecoder(mappings, palettes, str1, 2, 0, rom));
            this.baseTiles[3] = new CachedTexture(new TileMapDecoder(mappings, palettes, str1, 2, 128, rom));
            this.baseTiles[4] = new CachedTexture(new TileMapDecoder(mappings, palettes, str1, 3, 0, rom));
            this.maskTile = new CachedTexture(new MaskTileSource(rom));
            CachedTexture texture = new CachedTexture(new ImageLoader(rom));
            // Seven 16x16 regions stacked down one column, so entry i starts at y = i*16. Entry 6
            // starts at y = 96.
            this.topRow = new Entry2[7];
            for (int i = 0; i < topRow.length; ++i) {
                topRow[i] = new Entry2(texture, 0, i * 16, 16, 16);
            }
            // Decompressed once and shared by every PipelineFactory below.
            ByteBuffer tilemap = ByteBuffer.wrap(Decompressor.decompress(str1, tilesetBuf)).order(ByteOrder.LITTLE_ENDIAN);
            // The position is set explicitly here, so the second table is read from its own offset
            // whatever the earlier reads left.
            tilesetBuf.position(rom.romType.getOffset(RomInfo.SECOND_POINTER_TABLE));
            // The second table is read in the order image, str3, str7, a skipped entry, then
            // palette.
            int image = TagUtil.stripTag(tilesetBuf.getInt());
            int str3 = TagUtil.stripTag(tilesetBuf.getInt());
            int str7 = TagUtil.stripTag(tilesetBuf.getInt());
            tilesetBuf.getInt();
            int palette = TagUtil.stripTag(tilesetBuf.getInt());
            this.leftEdge = new CachedTexture(new BufferSource2(image, str3, palette, rom));
            this.rightEdge = new CachedTexture(new BufferSource2(image, str7, palette, rom));
            int[] spriteIds = new int[]{162, 163, 164, 165, 166};
            // The array lengths fix the valid indices: getSprite takes 0 to 4 and getOverlay takes
            // 0 to 2.
            this.sprites = new CachedTexture[spriteIds.length];
            for (int i = 0; i < spriteIds.length; ++i) {
                this.sprites[i] = new CachedTexture(new BufferTableBuilder(rom, image, spriteIds[i], palette));
            }
            spriteIds = new int[]{178, 179, 180};
            this.overlays = new CachedTexture[spriteIds.length];
            for (int i = 0; i < spriteIds.length; ++i) {
                this.overlays[i] = new CachedTexture(new BufferTableBuilder(rom, image, spriteIds[i], palette));
            }
            this.glyphTiles = new CachedTexture[4];
            // Glyph k is a 2x2 block of tile numbers, 67+2k and 68+2k above 83+2k and 84+2k. Glyph
            // 3, for example, uses 73, 74, 89 and 90.
            this.glyphTiles[0] = new CachedTexture(new GlyphTileSource(tilesetBuf, image, new int[][]{{67, 68}, {83, 84}}, palette));
            this.glyphTiles[1] = new CachedTexture(new GlyphTileSource(tilesetBuf, image, new int[][]{{69, 70}, {85, 86}}, palette));
            this.glyphTiles[2] = new CachedTexture(new GlyphTileSource(tilesetBuf, image, new int[][]{{71, 72}, {87, 88}}, palette));
            this.glyphTiles[3] = new CachedTexture(new GlyphTileSource(tilesetBuf, image, new int[][]{{73, 74}, {89, 90}}, palette));
            // Each group below gets its own PipelineFactory and CachedTexture, built from
            // identical arguments, instead of sharing one.
            CachedTexture headerTexture = new CachedTexture(new PipelineFactory(offsets, rom, tilemap));
            this.header = new Entry2(headerTexture, 32, 24, 8, 8);
            CachedTexture page = new CachedTexture(new PipelineFactory(offsets, rom, tilemap));
            this.bodyPages = new Entry2[5];
            // Three 40x16 pages sit side by side at y 32 (x 0, 40, 80), then two more go below the
            // last one at y 48 and 64.
            this.bodyPages[0] = new Entry2(page, 0, 32, 40, 16);
            this.bodyPages[1] = new Entry2(page, 40, 32, 40, 16);
            this.bodyPages[2] = new Entry2(page, 80, 32, 40, 16);
            this.bodyPages[3] = new Entry2(page, 80, 48, 40, 16);
            this.bodyPages[4] = new Entry2(page, 80, 64, 40, 16);
            CachedTexture tex2 = new CachedTexture(new PipelineFactory(offsets, rom, tilemap));
            this.frames = new Entry2[6];

            // Frames 0 to 3 sit at x 8, 16, 24 and 32 on y 8. Frames 4 and 5 sit at x 40 and 48 on
            // y 24.
            for (int i = 0; i < 4; ++i) {
                this.frames[i] = new Entry2(tex2, 8 + i * 8, 8, 8, 8);
            }
            for (int i = 0; i < 2; ++i) {
                this.frames[i + 4] = new Entry2(tex2, 40 + i * 8, 24, 8, 8);
            }
            CachedTexture cellTexture = new CachedTexture(new PipelineFactory(offsets, rom, tilemap));
            this.cells = new Entry2[5];
            for (int i = 0; i < cells.length; ++i) {
                // Five 16x16 cells run along y 64 at x 0, 16, 32, 48 and 64.
                cells[i] = new Entry2(cellTexture, i * 16, 64, 16, 16);
            }
            CachedTexture footerTexture = new CachedTexture(new PipelineFactory(offsets, rom, tilemap));
            this.footer = new Entry2(footerTexture, 16, 24, 16, 8);
        }
    }

    /**
     * Null until a revision 1 load, since the constructor sets no footer.
     */
    public final Entry2 getFooter() {
        return this.footer;
    }

    public final Entry2 getHeader() {
        return this.header;
    }

    public final Entry2 getFrame(int idx) {
        // idx must be 0 to 5, or the array access throws.
        return this.frames[idx];
    }

    public final CachedTexture getSprite(int frame) {
        // sprites stays null until a revision 1 load, so calling this earlier throws
        // NullPointerException.
        return this.sprites[frame];
    }

    public final CachedTexture getOverlay(int idx) {
        return this.overlays[idx];
    }
}
