/*
 * Lazily shared holder of textures and tile maps read from a GBA ROM. load checks the ROM revision
 * and fills a different set of fields for each revision. Revision 0 builds corner, block, glyph
 * and alt-block textures and reads four pairs of 15x22 main and overlay maps. Revision 1 builds a
 * palette, a 15x28 palette index and four layer textures with four regions, and any other revision
 * loads nothing. Every read uses a little-endian slice positioned at offsets looked up by ROM
 * type.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileAtlas {
    public static TileAtlas instance;
    public CachedTexture[] cornerTiles;
    public CachedTexture palette;
    public Entry2[] blockTiles;
    public CachedTexture lookup;
    public Entry2[] altBlockTiles;
    public byte[][][] mainMap;
    public byte[][][] overlayMap;
    public byte[][] paletteIndex;
    public CachedTexture[] tileLayers;
    public Entry2[] tileRegions;
    
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TileAtlas getInstance() {
        if (instance == null) {
            instance = new TileAtlas();
        }
        return instance;
    }
    
    public final void load(final GbaRom gbaRom) {
        final byte revision = gbaRom.getRevision();
        if (revision != 0) {
            if (revision != 1) {
                return;
            }
            // slice() shares the ROM bytes but has its own position and byte order, so setting
            // little-endian and moving it leaves romBuffer's position as it was.
            final ByteBuffer slice = gbaRom.romBuffer.slice();
            slice.order(ByteOrder.LITTLE_ENDIAN);
            this.palette = new CachedTexture(new PaletteSource(gbaRom));
            this.paletteIndex = new byte[15][28];
            slice.position(gbaRom.romType.getOffset(RomInfo.BLOCK_DATA_OFFSET));
            for (int i = 0; i < 15; ++i) {
                for (int j = 0; j < 28; ++j) {
                    // Bytes are read row by row, 28 per row; a byte of 0xD5 is stored as -1 and
                    // every other byte is kept as read.
                    byte value = slice.get();
                    if ((value & 0xFF) == 0xD5) {
                        value = -1;
                    }
                    this.paletteIndex[i][j] = value;
                }
            }
            slice.position(gbaRom.romType.getOffset(RomInfo.LAYER_HEADER));
            // The header is read as 4-byte words: counting from 1, words 3, 6, 7 and 9 fill the
            // array through stripTag and the others are skipped.
            slice.getInt();
            slice.getInt();
            final int[] array = new int[4];
            array[0] = TagUtil.stripTag(slice.getInt());
            slice.getInt();
            slice.getInt();
            array[1] = TagUtil.stripTag(slice.getInt());
            array[2] = TagUtil.stripTag(slice.getInt());
            slice.getInt();
            array[3] = TagUtil.stripTag(slice.getInt());
            // Skipping 12 bytes passes three more words, so word 13 gives stripTag; the following
            // 40-byte skip makes word 24 stripTag2.
            slice.position(slice.position() + 12);
            final int stripTag = TagUtil.stripTag(slice.getInt());
            slice.position(slice.position() + 40);
            final int stripTag2 = TagUtil.stripTag(slice.getInt());
            (this.tileLayers = new CachedTexture[4])[0] = new CachedTexture(new LayerSource0(gbaRom, stripTag, array, stripTag2));
            this.tileLayers[1] = new CachedTexture(new BufferSource3(gbaRom, stripTag, array, stripTag2));
            this.tileLayers[2] = new CachedTexture(new LayerSource2(gbaRom, stripTag, array, stripTag2));
            this.tileLayers[3] = new CachedTexture(new BufferFactory(gbaRom, stripTag, array, stripTag2));
            (this.tileRegions = new Entry2[4])[0] = new Entry2(this.tileLayers[0], 0, 0, 96, 48);
            this.tileRegions[1] = new Entry2(this.tileLayers[0], 0, 48, 96, 48);
            this.tileRegions[2] = new Entry2(this.tileLayers[0], 0, 96, 96, 48);
            this.tileRegions[3] = new Entry2(this.tileLayers[0], 0, 144, 96, 48);
            slice.position(gbaRom.romType.getOffset(RomInfo.REGION_HEADER));
            final int stripTag3 = TagUtil.stripTag(slice.getInt());
            slice.getInt();
            final int stripTag4 = TagUtil.stripTag(slice.getInt());
            slice.getInt();
            final int stripTag5 = TagUtil.stripTag(slice.getInt());
            slice.position(slice.position() + 12);
            final int stripTag6 = TagUtil.stripTag(slice.getInt());
            new CachedTexture(new RegionSourceA(gbaRom, stripTag3, stripTag6));
            new CachedTexture(new RegionSourceB(gbaRom, stripTag4, stripTag6));
            new CachedTexture(new RegionSourceC(gbaRom, stripTag5, stripTag6));
        }
        else {
            final ByteBuffer slice2 = gbaRom.romBuffer.slice();
            slice2.order(ByteOrder.LITTLE_ENDIAN);
            final int offset = gbaRom.romType.getOffset(RomInfo.CORNER_TILES);
            final int offset2 = gbaRom.romType.getOffset(RomInfo.CORNER_PALETTE);
            // Each corner texture gets the same tile and palette offsets and all four layer
            // offsets, differing only by its index i.
            final int[] array2 = { gbaRom.romType.getOffset(RomInfo.LAYER0), gbaRom.romType.getOffset(RomInfo.LAYER1), gbaRom.romType.getOffset(RomInfo.LAYER2), gbaRom.romType.getOffset(RomInfo.LAYER3) };
            this.cornerTiles = new CachedTexture[4];
            for (int i = 0; i < this.cornerTiles.length; ++i) {
                this.cornerTiles[i] = new CachedTexture(new CornerTileSource(gbaRom, offset, array2, i, offset2));
            }
            final CachedTexture texture = new CachedTexture(new BlockSource(gbaRom));
            this.blockTiles = new Entry2[2];
            for (int j = 0; j < this.blockTiles.length; ++j) {
                // Two 16x16 tiles stacked vertically: tile j starts at y = j * 16, so at 0 and 16.
                this.blockTiles[j] = new Entry2(texture, 0, j * 16, 16, 16);
            }
            this.lookup = new CachedTexture(new GlyphTextureFactory(gbaRom));
            final CachedTexture texture2 = new CachedTexture(new AltBlockSource(gbaRom));
            this.altBlockTiles = new Entry2[2];
            for (int k = 0; k < this.altBlockTiles.length; ++k) {
                this.altBlockTiles[k] = new Entry2(texture2, 0, k * 16, 16, 16);
            }
            // For each of the four maps the 15x22 main grid is read before its 15x22 overlay grid,
            // so each map takes 660 consecutive bytes and all four take 2640.
            this.mainMap = new byte[4][15][22];
            this.overlayMap = new byte[4][15][22];
            slice2.position(gbaRom.romType.getOffset(RomInfo.BLOCK_DATA_OFFSET));
            for (int l = 0; l < 4; ++l) {
                for (int n = 0; n < 15; ++n) {
                    for (int n2 = 0; n2 < 22; ++n2) {
                        byte value2 = slice2.get();
                        // A byte of 0xC5 is stored as 0 in both grids.
                        if ((value2 & 0xFF) == 0xC5) {
                            value2 = 0;
                        }
                        this.mainMap[l][n][n2] = value2;
                    }
                }
                for (int n3 = 0; n3 < 15; ++n3) {
                    for (int n4 = 0; n4 < 22; ++n4) {
                        byte value3 = slice2.get();
                        if ((value3 & 0xFF) == 0xC5) {
                            value3 = 0;
                        }
                        this.overlayMap[l][n3][n4] = value3;
                    }
                }
            }
        }
    }
    
    /**
     * Stays null unless load has run the revision 0 branch.
     */
    public final Entry2[] getBlockTiles() {
        return this.blockTiles;
    }
    
    public final Entry2[] getAltBlockTiles() {
        return this.altBlockTiles;
    }
}
