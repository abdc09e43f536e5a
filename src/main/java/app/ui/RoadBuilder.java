/*
 * Builds a walkable grid for a road route and loads the route's tile data. buildSections finds the
 * road piece for this route's key and makes one CellGrid per block, placing each GridNode along a
 * straight line or an arc between the block's entry and exit sides. It then links neighbours
 * inside each block and stitches nodes of different blocks together where they meet at a shared
 * piece side. loadTiles creates and activates tile segments, checks that every referenced footer
 * has the same tile counts, and records the largest variant count. The constructor and
 * setCurrentSegment both call buildSections, and each call replaces sections and nodes.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public final class RoadBuilder extends TiledRouteBase {
    /**
     * Every GridNode from every section, in build order; buildSections clears and refills it, and
     * pickTile searches it linearly.
     */
    public final ArrayList nodes = new ArrayList();
    public final Context context;
    /**
     * Indexed by each block's header.type, so block types must stay below the number of blocks;
     * empty when no road piece is found, and getNode checks every index against its length.
     */
    public CellGrid[] sections = new CellGrid[0];

    /**
     * Null whenever TrackPieceDef.indexOf returns a negative index for this route's key.
     */
    public TrackPieceDef road = null;
    /** The segment's entity manager (the EntityManager kinds that take a RoadBuilder); the code doesn't give what creates it. */
    public EntityManager overlay;

    /**
     * Sections are built before loadTiles runs, so the node grid already exists when tiles are
     * loaded.
     */
    public RoadBuilder(Context context, short world, byte level, short matrixId, MappingTable mappings) {
        super(context, world, level, matrixId, mappings);
        this.context = context;
        buildSections();
        loadTiles();
    }

    @Override
    public boolean isOpaque() {
        // Opaque when an overlay manager is attached, or else when setting 2403 is enabled for
        // this route's key.
        return overlay != null || GameGlobals.versionInfo.settings.isEnabled(getKey(), (short) 2403);
    }

    @Override
    public void setCurrentSegment(Cell3 cell) {
        super.setCurrentSegment(cell);
        // Rebuilt only after the base class has switched segments, so the sections and nodes are
        // recomputed for the new current segment.
        buildSections();
    }

    @Override
    public void loadTiles() {
        super.loadTiles();
        // With no tileset (a route id past the cartridge's sprites) there are no tiles to build.
        if (tileset == null) {
            return;
        }

        // The outer index runs over tileHeight and the inner over tileDepth, and both index the
        // levels and palette tables as [x][y].
        for (short x = 0; x < tileset.tileHeight; x++) {
            for (short y = 0; y < tileset.tileDepth; y++) {
                int level;
                // A negative level marks a cell with no segment, and segments are only created
                // when hasTiles is set.
                if (hasTiles && (level = tileset.levels[x][y]) >= 0) {
                    tileSegments[x][y] = World.create(level);
                    int palette = tileset.levels[x][y];

                    // World.create may give null, and only non-null segments are activated.
                    if (tileSegments[x][y] != null) {
                        tileSegments[x][y].activate();
                    }
                }


                int tileId;
                // A negative palette entry means the cell has no tile.
                if ((tileId = tileset.palette[x][y]) >= 0) {

                    short fixed = (short) tileId;
                    // A redirected id is swapped for its target before the object is fetched from
                    // the context.
                    if (loader.isRedirected(fixed)) {
                        fixed = loader.get(fixed);
                    }

                    MapLoader footer = (MapLoader) context.getObject(fixed);
                    // Both counts at zero means none has been recorded yet, so the first footer
                    // seen sets them. Example: the first footer has offsets 16 and 16; a later
                    // footer with 16 and 32 then fails the check below and stops loading with an
                    // exception.
                    if (tileCountX == 0 && tileCountY == 0) {
                        tileCountX = footer.readOffset;
                        tileCountY = footer.writeOffset;
                    }

                    if (tileCountX != footer.readOffset || tileCountY != footer.writeOffset) {
                        throw new RuntimeException("Matrix has mismatching footer sizes");
                    }

                    short[][][][] tiles;
                    // variantCount ends as the largest tileData length among all footers read, and
                    // is never lowered.
                    if ((tiles = footer.tileData).length > variantCount) {
                        variantCount = tiles.length;
                    }
                }
            }
        }
    }

    @Override
    public void loadTile(short x, short y) {
        int tileId;
        // Uses the same palette lookup and redirection as loadTiles, and builds a TileGrid2 only
        // for cells with a non-negative palette entry.
        if ((tileId = tileset.palette[x][y]) >= 0) {

            short fixed = (short) tileId;
            if (loader.isRedirected(fixed)) {
                fixed = loader.get(fixed);
            }

            MapLoader footer = (MapLoader) context.getObject(fixed);
            tileData[x][y] = new TileGrid2(x, y, this, footer);
        }
    }

    /**
     * The same base lookup as segmentAt, typed as TransitRoute.
     */
    public TransitRoute getRoadCell(int x, int y) {
        return (TransitRoute) super.segmentAt(x, y);
    }

    @Override
    public GridNode getNode(byte section, short x, short y) {
        // Any out-of-range section, row or column gives null rather than an exception, which the
        // neighbour wiring uses to leave border sides empty.
        if (section < 0 || section >= sections.length) {
            return null;
        }

        CellGrid currentSection = sections[section];
        // The second coordinate is shifted by the section's layers before indexing. Example: with
        // layers of -2, a y of -2 reads element 0 of the row.
        y -= currentSection.layers;

        // x picks the row array of cells, and y picks the entry within that row.
        if (x < 0 || x >= currentSection.cells.length) {
            return null;
        }

        GridNode[] row = currentSection.cells[x];
        if (y < 0 || y >= row.length) {
            return null;
        }

        return row[y];
    }

    @Override
    public Event3 pickTile(float x, float y, float z) {
        // Returns the node nearest to the point, or null when nodes is empty; because the
        // comparison is strict, the first node found wins a tie.
        float closestDistance = Float.MAX_VALUE;
        GridNode closestNode = null;

        for (GridNode node : (ArrayList<GridNode>) nodes) {
            float dst;
            // The arguments go to dst in the order x, z, y, so the z parameter is compared with
            // each offset's y and the y parameter with its z.
            if ((dst = node.offset.dst(x, z, y)) < closestDistance) {
                closestNode = node;
                closestDistance = dst;
            }
        }

        return closestNode;
    }

    public void buildSections() {
        short index = TrackPieceDef.indexOf(getKey(), TrackKind.ROAD);
        // With no road piece for this key, everything is reset to empty and no nodes are built.
        if (index < 0) {

            road = null;
            sections = new CellGrid[0];
            nodes.clear();

            return;
        }

        road = context.pieces[index];
        // The sections array gets one slot per block, and each block fills the slot at its own
        // header.type.
        sections = new CellGrid[road.blocks.length];
        nodes.clear();

        // Null when the piece index is past the end of the section tables.
        SectionTable layout = index >= context.sectionTables.length ? null : context.sectionTables[index];

        for (ChunkHeader header : road.blocks) {
            byte type;
            // Set only for road index 2 with block type 8 or 19; such blocks always take the
            // straight layout below and get their rows lifted.
            final boolean isBridgeOrRamp = index == 2 && ((type = header.type) == 0x08 || type == 19);

            // The block's version, width and depth fields select its entry side, exit side and
            // placement parameters.
            final PieceSide entry = road.headers[header.version];
            final PieceSide exit = road.headers[header.width];
            final PieceParams params = road.bounds[header.depth];

            final SectionSize size = layout.entries[header.type];
            final int rows = size.rowCount, cols = size.columnCount;
            // Centres the columns on zero. Example: 5 columns give startCol -2 and columns -2 to
            // 2; 4 columns give -2 to 1.
            final short startCol = (short) -(size.columnCount / 2);


            sections[header.type] = new CellGrid(header, size.rowCount, size.columnCount, startCol);

            Vector3 exitPos = exit.position, pivot = MathUtil3.copyOf(exitPos, exitPos);
            Vector3 entryPos = entry.position, base = MathUtil3.copyOf(entryPos, entryPos);
            // Direction of travel through the block, exit minus entry.
            Vector3 direction = pivot.sub(base.x, base.y, base.z);

            // Heading about the Y axis from atan2(x, z), turned into degrees and wrapped to 0–360.
            // Example: direction (0,0,-1) gives 180, and (-1,0,0) gives -90, which becomes 270.
            float angle = (float) Math.atan2(direction.x, direction.z);
            angle *= 57.295776F;

            if (angle < 0) {
                angle += 360;
            }

            Vector3 start = MathUtil3.copyOf(entry.position, entry.position);
            Vector3 end = MathUtil3.copyOf(exit.position, exit.position);
            // Flattened to the ground plane, so the radii to the middle point are measured
            // horizontally.
            start.y = 0;
            end.y = 0;

            // The arc centre comes from the parameters' offsetX and offsetY, set on the XZ plane.
            Vector3 middle = new Vector3(params.offsetX, 0, params.offsetY);

            // curved pieces are laid out on an arc around the middle point, straight pieces and bridges along the line between both sides
            for (short col = 0; col < size.columnCount; col++) {
                short adjustedColumn = (short) (startCol + col);

                for (short row = 0; row < size.rowCount; row++) {
                    // Layer 0 of the size table gives each cell's value and layer 1 its flags,
                    // both indexed [row][col].
                    short cell = size.table[0][row][col];
                    short flags = size.table[1][row][col];

                    GridNode node = new GridNode(this, row, adjustedColumn, header.type, cell, flags);

                    GridNode valueNode = node;
                    valueNode.owner = header;

                    sections[header.type].cells[row][col] = valueNode;
                    nodes.add(valueNode);

                    final Vector3 pos = node.offset;
                    // Parameter version 1 or 2 places the node on an arc; version 0 or a bridge
                    // block uses the straight layout; any other version leaves the position as the
                    // node constructor set it.
                    if (params.version != 0 && !isBridgeOrRamp) {

                        if (params.version == 1 || params.version == 2) {

                            boolean moveFront = false;
                            // These two distances from the middle point are the arc's radii at the
                            // start and end sides.
                            float startDistance = start.dst(params.offsetX, 0f, params.offsetY);
                            float endDistance = end.dst(params.offsetX, 0f, params.offsetY);
                            Vector3 toStart = new Vector3(middle).sub(start.x, start.y, start.z);
                            float startAngle = (float) Math.atan2(toStart.z, toStart.x) * 57.295776F;
                            Vector3 toEnd = new Vector3(middle).sub(end.x, end.y, end.z);
                            float endAngle = (float) Math.atan2(toEnd.z, toEnd.x) * 57.295776F - 90;

                            // adjust angles
                            startAngle -= 90;

                            if (startAngle < 0) {
                                startAngle += 360;
                            }

                            if (endAngle < 0) {
                                endAngle += 360;
                            }

                            // Unwraps the angles so that the sweep is at most 180 degrees.
                            // Example: start 350 and end 10 give start minus end equal to 340, so
                            // end becomes 370 and the sweep runs 350 to 370 instead of back around
                            // through 180.
                            if (endAngle - startAngle > 180) {
                                startAngle += 360;
                            }

                            if (startAngle - endAngle > 180) {
                                endAngle += 360;
                            }

                            float normalDoubled, normalMin;

                            // The column's offset from the centre column widens or narrows the
                            // radius. Example: 5 columns, column 0 gives an offset of -2. When the
                            // start angle is larger, the offset is added and the node is turned
                            // 180 degrees further below; otherwise it is subtracted.
                            if (startAngle > endAngle) {
                                normalDoubled = endDistance + (col - (cols / 2));
                                normalMin = startDistance + (col - (cols / 2));
                                moveFront = true;
                            } else {
                                normalDoubled = endDistance - (col - (cols / 2));
                                normalMin = startDistance - (col - (cols / 2));
                            }

                            // Radius and angle are both blended by row / rows, which is 0 for the
                            // first row and (rows-1)/rows for the last, so no row sits exactly on
                            // the exit side.
                            float depth = MathUtil2.lerp(normalDoubled, normalMin, (float) row / rows, normalMin);
                            float arc = MathUtil2.lerp(endAngle, startAngle, (float) row / rows, startAngle);

                            // Polar placement around the middle point, with the angle shifted by
                            // 270 degrees and converted to radians; height is blended between the
                            // entry and exit heights in the same way.
                            pos.x = (float) (Math.cos((arc + 270f) * 0.017453292F) * (double) depth + (double) middle.x);
                            pos.y = MathUtil2.lerp(exit.position.y, entry.position.y, (float) row / rows, entry.position.y);
                            pos.z = (float) (Math.sin((arc + 270f) * 0.017453292F) * (double) depth + (double) middle.z);

                            node.rotation = -arc;
                            if (moveFront) {
                                node.rotation += 180f;
                            }

                            // The block's height field turns the node: 1 by -90, 3 by -270, 4 by
                            // -180, and 2 or any other value not at all. The straight layout below
                            // uses the same table.
                            switch (header.height) {
                                case 0x01:
                                    node.rotation += -90f;
                                    break;
                                case 0x02:
                                    break;
                                case 0x03:
                                    node.rotation += -270f;
                                    break;
                                case 0x04:
                                    node.rotation += -180f;
                                    break;
                            }
                        }
                    } else {
                        // The column offset starts on the Z axis and is turned by the heading plus
                        // 270 degrees, so it lies across the direction of travel. It is then moved
                        // row / rows of the way from entry to exit.
                        pos.x = 0;
                        pos.y = 0;
                        pos.z = adjustedColumn;

                        pos.rotate(Vector3.Y, angle + 270);
                        float ratio = (float) row / rows;

                        pos.x += ratio * (exit.position.x - entry.position.x) + entry.position.x;
                        pos.y += ratio * (exit.position.y - entry.position.y) + entry.position.y;

                        pos.z += ratio * (exit.position.z - entry.position.z) + entry.position.z;

                        node.rotation = angle - 90;

                        switch (header.height) {
                            case 0x01:
                                node.rotation += -90f;
                                break;
                            case 0x02:
                                break;
                            case 0x03:
                                node.rotation += -270f;
                                break;
                            case 0x04:
                                node.rotation += -180f;
                                break;
                        }

                        // Rows 1 and 6 are lifted by 0.5, 2 and 5 by 1, and 3 and 4 by 1.5, giving
                        // a symmetric hump over rows 0–7; row 0, row 7 and any later rows keep the
                        // plain height.
                        if (isBridgeOrRamp) {
                            // raise the inner rows of a bridge
                            float bridgeSink = 0f;
                            switch (row) {
                                case 1:
                                case 6:
                                    bridgeSink = 0.5f;
                                    break;
                                case 2:
                                case 5:
                                    bridgeSink = 1f;
                                    break;
                                case 3:
                                case 4:
                                    bridgeSink = 1.5f;
                                    break;
                            }

                            pos.y += bridgeSink;
                        }
                    }

                }
            }

            // Neighbours are wired in a separate pass because every node in the block must exist
            // before it can be linked. getNode returns null past the edges, so border nodes get
            // null on those sides.
            for (short col = 0; col < size.columnCount; col++) {
                for (short row = 0; row < size.rowCount; row++) {
                    short adjustedColumn = (short) (startCol + col);
                    GridNode node = getNode(header.type, row, adjustedColumn);
                    // The height field rotates which grid step each of the four neighbour slots
                    // means, in step with the node rotations set above.
                    switch (header.height) {
                        case 0x01: {
                            node.setNeighbor((byte) 0, getNode(header.type, (short) (row - 1), adjustedColumn));
                            node.setNeighbor((byte) 1, getNode(header.type, (short) (row + 1), adjustedColumn));
                            node.setNeighbor((byte) 3, getNode(header.type, row, (short) (adjustedColumn + 1)));
                            node.setNeighbor((byte) 2, getNode(header.type, row, (short) (adjustedColumn - 1)));
                            break;
                        }
                        case 0x03: {
                            node.setNeighbor((byte) 0, getNode(header.type, (short) (row + 1), adjustedColumn));
                            node.setNeighbor((byte) 1, getNode(header.type, (short) (row - 1), adjustedColumn));
                            node.setNeighbor((byte) 3, getNode(header.type, row, (short) (adjustedColumn - 1)));
                            node.setNeighbor((byte) 2, getNode(header.type, row, (short) (adjustedColumn + 1)));
                            break;
                        }
                        case 0x04: {
                            node.setNeighbor((byte) 0, getNode(header.type, row, (short) (adjustedColumn - 1)));
                            node.setNeighbor((byte) 1, getNode(header.type, row, (short) (adjustedColumn + 1)));
                            node.setNeighbor((byte) 3, getNode(header.type, (short) (row - 1), adjustedColumn));
                            node.setNeighbor((byte) 2, getNode(header.type, (short) (row + 1), adjustedColumn));
                            break;
                        }
                        default:
                            node.setNeighbor((byte) 0, getNode(header.type, row, (short) (adjustedColumn + 1)));
                            node.setNeighbor((byte) 1, getNode(header.type, row, (short) (adjustedColumn - 1)));
                            node.setNeighbor((byte) 3, getNode(header.type, (short) (row + 1), adjustedColumn));
                            node.setNeighbor((byte) 2, getNode(header.type, (short) (row - 1), adjustedColumn));
                            break;
                    }
                }
            }
        }

        // Joins blocks across each piece side, using a fresh coordinate map for each side so that
        // points from different sides never match.
        for (PieceSide side : road.headers) {

            IntMap2 points = new IntMap2();

            // first pass log in nodes
            // second pass compare
            for (int pass = 0; pass < 2; pass++) {

                for (int i = 0; i < 4; i++) {

                    // Each side has four channels; a channel takes part only when it names a
                    // section (at least 0) and has a nonzero link type, expected to be 1 to 4.
                    byte link = side.channels[i];
                    int linkType = side.ids[i];
                    if (link >= 0 && linkType != 0) {

                        CellGrid section = sections[link];
                        // When the section's entry header is this side's slot, rows count from
                        // that side; otherwise they are counted back from the far end as rows
                        // minus row.
                        boolean matchVersion = section.header.version == side.slot;
                        int currentRows = section.rows, currentCols = section.cols;

                        for (short row = 0; row < currentRows; row++) {
                            for (short col = 0; col < currentCols; col++) {

                                // Adding layers here cancels the subtraction in getNode, so the
                                // lookup reads cells[row][col].
                                short adjustedColumn = (short) (col + sections[link].layers);
                                GridNode node = getNode(link, row, adjustedColumn);
                                if (node == null) {
                                    continue;
                                }

                                short pointIndex;
                                if (matchVersion) {
                                    pointIndex = row;
                                } else {
                                    pointIndex = (short) (currentRows - row);
                                }

                                // The sign flips and the swap below bring each block's row and
                                // column into one shared frame for this side. Example: link type 1
                                // with the matching version, row 2 and column 1: pointIndex
                                // becomes -2, the column is unchanged, and the swap gives column
                                // -2 and pointIndex 1.
                                if (linkType == 1 || linkType == 4) {
                                    pointIndex *= -1;
                                }

                                if (!matchVersion && linkType == 2) {
                                    adjustedColumn *= -1;
                                }

                                if (matchVersion && linkType == 4) {
                                    adjustedColumn *= -1;
                                }

                                if (!matchVersion && linkType == 1) {
                                    adjustedColumn *= -1;
                                }

                                if (matchVersion && linkType == 3) {
                                    adjustedColumn *= -1;
                                }

                                if (linkType == 1 || linkType == 3) {
                                    short save = adjustedColumn;
                                    adjustedColumn = pointIndex;
                                    pointIndex = save;
                                }

                                if (pass == 0) {
                                    // both coordinates packed into one key
                                    int hash;
                                    List<GridNode> matches;
                                    if ((matches = (List) points.get(hash = (pointIndex & 0xffff | (adjustedColumn & 0xffff) << 16))) == null) {
                                        points.insert(points.insertSlot(hash), (matches = new ArrayList<>()));
                                    }

                                    // Several nodes can share a key, so each key holds a list.
                                    matches.add(node);
                                    // Appends a text line with the side's slot and the shared
                                    // coordinates to the node's label.
                                    node.label += "\nPOINT " + side.slot + ": " + pointIndex + " " + adjustedColumn;
                                } else {
                                    // Steps one cell outward in the link type's direction and
                                    // looks for nodes recorded in pass 0 at that coordinate.
                                    switch (linkType) {
                                        case 1:
                                            adjustedColumn++;
                                            break;
                                        case 2:
                                            pointIndex--;
                                            break;
                                        case 3:
                                            adjustedColumn--;
                                            break;
                                        case 4:
                                            pointIndex++;
                                            break;
                                    }

                                    List<GridNode> matches;
                                    if ((matches = (List) points.get(pointIndex & 0xffff | (adjustedColumn & 0xffff) << 16)) != null) {
                                        for (GridNode match : matches) {
                                            // A node is never linked to one with its own id.
                                            if (match == null || match.id == node.id) {
                                                continue;
                                            }

                                            // Link type 1 uses direction 1, type 2 uses 3, type 3
                                            // uses 0, and type 4 uses 2; the link is made both
                                            // ways, with the node using the opposite slot on the
                                            // match.
                                            byte direction = 0;
                                            switch (linkType) {
                                                case 1:
                                                    direction = 1;
                                                    break;
                                                case 2:
                                                    direction = 3;
                                                    break;
                                                case 3:
                                                    direction = 0;
                                                    break;
                                                case 4:
                                                    direction = 2;
                                                    break;
                                            }

                                            match.setNeighbor(direction, node);
                                            node.setNeighbor(Decompressor.opposite(direction), match);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Cell3 segmentAt(int x, int y) {
        // Narrows the base result to TransitRoute, the same lookup getRoadCell makes.
        return (TransitRoute) super.segmentAt(x, y);
    }

    /** The map's tile layers by group and layer number, made when first asked for (EffectPanel). */
    public final java.util.HashMap<Integer, SpriteBatch2> layers = new java.util.HashMap<>();

    public final SpriteBatch2 getLayer(int group, int layer) {
        // The group fills the high bits and the layer the low 16. Example: group 2 and layer 5
        // give key 0x20005, and later calls with the same pair return the same batch.
        return this.layers.computeIfAbsent(group << 16 | layer, key -> new SpriteBatch2());
    }

    /** Stand-in: the DS data this reads isn't in the program; the road's first model index is 0. */
    public final int getBaseIndex() {
        return 0;
    }
}
