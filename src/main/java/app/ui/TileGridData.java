/*
 * Reads a tile map's records from a ByteBuffer and derives a 32×32 height grid from them, stacked
 * in up to four layers where link heights clash. The constructor checks a header marker, reads six
 * counts and then each record group in that order, and calls buildGrid, which fills the grid from
 * the links. The sample methods read the grid, and the paint and copy methods patch fixed cells of
 * layer 0. Layer-0 indices are y*32+x, and tile coordinates are shifted by 16 into the grid.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileGridData {
    public final byte formatVersion;
    public final short mapId;
    public TilePoint[] points;
    public CellMetrics[] cells;
    public SpriteInfo[] sprites;
    public MapCell[] links;
    public Header[] labels;
    public HeaderReader2[] regions;
    /**
     * Stores heights by index; a cell without an entry reads as the map's threshold value.
     */
    public SerializableFloatMap grid;
    /**
     * Number of height layers in use, from 1 to 4; it is set by buildGrid and bounds
     * clearAllLayers.
     */
    public int passCount;
    /**
     * Makes buildGrid do its work only once; later calls leave the grid as it is.
     */
    public boolean computed;

    public TileGridData(byte version, ByteBuffer data, short mapId) {
        this.passCount = 1;
        this.computed = false;
        this.formatVersion = version;
        this.mapId = mapId;
        // Without the marker, the record arrays stay null, the grid is created with size 1, and
        // the constructor returns before buildGrid.
        if (!isValidHeader(data)) {
            this.grid = new SerializableFloatMap(1);
            return;
        }
        // Skips the marker checked above. From here the buffer position advances through the
        // counts and records in the fixed order below, so reordering these reads breaks parsing.
        data.getInt();
        // Counts are signed shorts; a negative count makes the array allocation throw
        // NegativeArraySizeException.
        this.points = new TilePoint[data.getShort()];
        this.cells = new CellMetrics[data.getShort()];
        this.sprites = new SpriteInfo[data.getShort()];
        this.links = new MapCell[data.getShort()];
        this.labels = new Header[data.getShort()];
        this.regions = new HeaderReader2[data.getShort()];
        for (short i = 0; i < this.points.length; i++) {
            this.points[i] = new TilePoint(data);
        }
        for (short i = 0; i < this.cells.length; i++) {
            this.cells[i] = new CellMetrics(data);
        }
        for (short i = 0; i < this.sprites.length; i++) {
            this.sprites[i] = new SpriteInfo(data);
        }
        for (short i = 0; i < this.links.length; i++) {
            // Links are read after points, cells and sprites, and each link is given this object.
            this.links[i] = new MapCell(this, data);
        }
        for (short i = 0; i < this.labels.length; i++) {
            this.labels[i] = new Header(data);
        }
        for (short i = 0; i < this.regions.length; i++) {
            this.regions[i] = new HeaderReader2(data);
        }
        this.buildGrid();
    }

    public static boolean isValidHeader(ByteBuffer buffer) {
        // Reads the int at the current position without advancing it, so the constructor still
        // reads it afterwards.
        return buffer.getInt(buffer.position()) == 1128809538;
    }

    public final TilePoint[] getPoints() {
        return this.points;
    }

    public final CellMetrics[] getCells() {
        return this.cells;
    }

    public final SpriteInfo[] getSprites() {
        return this.sprites;
    }

    public final void buildGrid() {
        if (!this.computed) {
            this.grid = new SerializableFloatMap(1024);
            int maxHeightIdx = 0;
            // Two heights within this tolerance share a layer; version 4 maps 109 to 112 use 1.4
            // instead of 1.6.
            float heightTolerance = 1.6f;
            if (this.formatVersion == 4) {
                switch (this.mapId) {
                    case 109: case 110: case 111: case 112: {
                        heightTolerance = 1.4f;
                        break;
                    }
                }
            }
            for (MapCell m : this.links) {
                int minX = m.primaryTile.x;
                int maxX = m.secondaryTile.x;
                int minY = m.primaryTile.y;
                int maxY = m.secondaryTile.y;
                // Cells outside 0..31 are skipped, and the secondary tile is exclusive; for
                // example, a link from (-2, 3) to (1, 5) covers grid x 14..16 and y 19..20.
                int startX = 16 + minX;
                int startY = 16 + minY;
                for (int x = startX; x < startX + (maxX - minX); ++x) {
                    if (x >= 0) {
                        if (x >= 32) {
                            break;
                        }
                        for (int y = startY; y < startY + (maxY - minY); ++y) {
                            if (y >= 0) {
                                if (y >= 32) {
                                    break;
                                }
                                float baseHeight = m.computeScreenY(x - 15, y - 15);
                                int heightIdx = 0;
                                int idx = y * 32 + x;
                                // move up one layer per clashing height until a free or matching slot is found
                                while (true) {
                                    if (this.grid.findSlot(idx) >= 0) {
                                        float existingHeight = this.grid.findSlot(idx) < 0 ? this.grid.threshold : this.grid.values[this.grid.findSlot(idx)];
                                        float diff = Math.abs(existingHeight - baseHeight);
                                        Logger2 logger = MathUtils.helper;
                                        // A difference above the tolerance, or NaN, moves the
                                        // height one layer up. For example, with tolerance 1.6 and
                                        // an existing 2.0, a new 4.0 differs by 2.0 and goes to
                                        // layer 1, while a new 3.0 is within tolerance.
                                        if (!(diff <= heightTolerance)) {
                                            ++heightIdx;
                                            // The deepest layer reached here later sets passCount.
                                            if (heightIdx > maxHeightIdx) {
                                                maxHeightIdx = heightIdx;
                                            }
                                            idx = GridIndex.index(heightIdx, 1024, y * 32, x);
                                            continue;
                                        }
                                        CellMetrics dim = m.dimensions;
                                        // A sloped link leaves a matching height in place; a flat
                                        // one writes it again.
                                        if (dim.slopeX != 0 || dim.slopeY != 0) {
                                            break;
                                        }
                                    }
                                    // Reached for an empty slot or a matching flat link, and
                                    // writes the height at the current layer's index.
                                    this.grid.putValue(idx, baseHeight);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // outline of linked areas, only where no height is set yet
            for (MapCell m : this.links) {
                // Only links with a nonzero dx or dy on either tile get an outline.
                if (m.primaryTile.dx != 0 || m.primaryTile.dy != 0 || m.secondaryTile.dx != 0 || m.secondaryTile.dy != 0) {
                    // (v | -v) >>> -1 shifts by 31, giving 1 for any nonzero v and 0 for zero, so
                    // a set dx extends the span by one; for example, x from 2 to 5 with dx 1 gives
                    // width |2 - 6| = 4.
                    int halfWidth = Math.abs(m.primaryTile.x - (m.secondaryTile.x + ((m.secondaryTile.dx | -m.secondaryTile.dx) >>> -1)));
                    int halfHeight = Math.abs(m.primaryTile.y - (m.secondaryTile.y + ((m.secondaryTile.dy | -m.secondaryTile.dy) >>> -1)));
                    int startX = m.primaryTile.x + 16;
                    int startY = m.primaryTile.y + 16;
                    for (int x = startX; x < startX + halfWidth; ++x) {
                        if (x >= 0) {
                            if (x >= 32) {
                                break;
                            }
                            for (int y = startY; y < startY + halfHeight; ++y) {
                                if (y >= 0) {
                                    if (y >= 32) {
                                        break;
                                    }
                                    // Interior cells are skipped; only the first and last row and
                                    // column of the span are written.
                                    if (y != startY) {
                                        if (y != startY + halfHeight - 1) {
                                            if (x != startX) {
                                                if (x != startX + halfWidth - 1) {
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                    float baseHeight = m.computeScreenY(x - 15, y - 15);
                                    int idx = y * 32 + x;
                                    // Existing entries at layer 0 are kept, so outlines fill only
                                    // the gaps left by the first pass.
                                    if (this.grid.findSlot(idx) >= 0) {
                                        continue;
                                    }
                                    this.grid.putValue(idx, baseHeight);
                                }
                            }
                        }
                    }
                }
            }
            // One layer per clash depth plus the base layer, capped at 4; for example, a maximum
            // heightIdx of 2 gives 3 passes, and 5 gives 4.
            this.passCount = Math.min(4, maxHeightIdx + 1);
            this.computed = true;
        }
    }

    public final float sampleGrid(int x, int y) {
        int idx = y * 32 + x;
        // Reads layer 0; a cell with no entry returns grid.threshold.
        return this.grid.findSlot(idx) < 0 ? this.grid.threshold : this.grid.values[this.grid.findSlot(idx)];
    }

    public final float sampleLayer(int x, int y, int layer) {
        // Uses the same fallback as sampleGrid, but the index comes from GridIndex.index for the
        // given layer.
        int idx = GridIndex.index(layer, 32, x * 1024, y);
        return this.grid.findSlot(idx) < 0 ? this.grid.threshold : this.grid.values[this.grid.findSlot(idx)];
    }

    /**
     * Patches layer 0: row 22, columns 11..18, copies row 23; rows 29..31 copy row 28; columns
     * 21..22 of rows 24..27 are set to 3.0.
     */
    public final void paintPatternA() {
        for (int x = 11; x <= 18; ++x) {
            this.grid.putValue(704 + x, this.sampleGrid(x, 23));
        }
        for (int x = 11; x <= 18; ++x) {
            for (int y = 29; y <= 31; ++y) {
                this.grid.putValue(y * 32 + x, this.sampleGrid(x, 28));
            }
        }
        for (int x = 21; x <= 22; ++x) {
            for (int y = 24; y <= 27; ++y) {
                this.grid.putValue(y * 32 + x, 3.0f);
            }
        }
    }

    /**
     * Sets rows 28..31, columns 6..31, to height 1.0.
     */
    public final void paintBandB() {
        for (int x = 6; x <= 31; ++x) {
            for (int y = 28; y < 32; ++y) {
                this.grid.putValue(y * 32 + x, 1.0f);
            }
        }
    }

    /**
     * Sets every cell of column 24 to 0.0.
     */
    public final void clearColumn24() {
        int x = 24;
        for (int y = 0; y < 32; ++y) {
            this.grid.putValue(y * 32 + x, 0.0f);
        }
    }

    public final void setCellOne() {
        // Sets layer-0 cell (26, 18) to 1.0.
        this.setCell(26, 18, 1.0f);
    }

    public final void setCellTwo() {
        // Sets layer-0 cell (12, 11) to 1.0.
        this.setCell(12, 11, 1.0f);
    }

    public final void paintSidebands() {
        // Every written cell takes the height of (20, 15); rows 9..13 cover columns 19..31, while
        // rows 4..8 cover only columns 21..31.
        float h = this.sampleGrid(20, 15);
        for (int x = 19; x <= 31; ++x) {
            if (x >= 21) {
                for (int y = 4; y <= 8; ++y) {
                    this.grid.putValue(y * 32 + x, h);
                }
            }
            for (int y = 9; y <= 13; ++y) {
                this.grid.putValue(y * 32 + x, h);
            }
        }
    }

    public final void copyGridRows() {
        // Columns run left to right, and each reads its left neighbour after that neighbour was
        // written, so columns 6..8 all end with column 5's heights for rows 26..29.
        for (int x = 6; x <= 8; ++x) {
            for (int y = 26; y <= 29; ++y) {
                this.grid.putValue(y * 32 + x, this.sampleGrid(x - 1, y));
            }
        }
    }

    public final void paintRowBand() {
        for (int x = 9; x <= 13; ++x) {
            // 736 is row 23; its columns 9..13 copy row 22.
            this.grid.putValue(736 + x, this.sampleGrid(x, 22));
        }
    }

    public final void copyColumnSlice() {
        for (int x = 2; x <= 24; ++x) {
            // 64 is row 2; its columns 2..24 copy row 3.
            this.grid.putValue(64 + x, this.sampleGrid(x, 3));
        }
    }

    public final void copyDiagonalBand() {
        // Rows run downward, and row 24 reads row 23 after it was written, so both rows take row
        // 22's heights for columns 4..20.
        for (int x = 4; x <= 20; ++x) {
            for (int y = 23; y <= 24; ++y) {
                this.grid.putValue(y * 32 + x, this.sampleGrid(x, y - 1));
            }
        }
    }

    public final void fillEdgeBand() {
        for (int x = 7; x <= 12; ++x) {
            // 992 is row 31; its columns 7..12 are set to 7.0.
            this.grid.putValue(x + 992, 7.0f);
        }
    }

    public final void paintLeftEdge() {
        // Sets rows 0..1, columns 6..8, to 1.0.
        for (int x = 6; x <= 8; ++x) {
            for (int y = 0; y <= 1; ++y) {
                this.grid.putValue(y * 32 + x, 1.0f);
            }
        }
    }

    public final int getPassCount() {
        return this.passCount;
    }

    public final void setCell(int x, int y, float value) {
        // Writes layer 0 with no range check, so an x outside 0..31 lands in a neighbouring row;
        // for example, (32, 0) writes index 32, which is the cell (0, 1).
        this.grid.putValue(y * 32 + x, value);
    }

    public final void clearAllLayers() {
        float z = 0.0f;
        // Writes 0.0 into all 32×32 cells of each layer below passCount, indexing through
        // GridIndex.index.
        for (int layer = 0; layer < this.passCount; ++layer) {
            for (int y = 0; y < 32; ++y) {
                for (int x = 0; x < 32; ++x) {
                    this.grid.putValue(GridIndex.index(x, 32, layer * 1024, y), z);
                }
            }
        }
    }

}
