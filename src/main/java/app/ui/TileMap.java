/*
 * Holds one map as a width by height grid of cells and draws it, with its entities, in several
 * passes. buildCells must run first, since it creates both the cell grid and the per-tile entity
 * queues that getCell and the render methods read. Coordinates past an edge are handed to a
 * neighbouring map found through regions, so lookups chain across maps. Each frame, renderMap
 * either draws tiles through a cached atlas renderer or through renderPass, which also queues
 * pooled sprite ops in drawQueue. renderEntities collects the entities on this map into per-tile
 * queues with enqueueEntity, then drains them tile by tile. renderPass mode 2 relies on the
 * hasDeferred flag that mode 1 sets.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayDeque;
import java.util.Collection;

public final class TileMap extends TileLayer3 {
    public final TileSet tileSet;
    /** The map's entity manager (RoadBuilder's overlay); the code doesn't give what creates it. */
    public EntityManager portal;
    /** MapScreen's name for baseType: the game whose sound loop the map starts. */
    public final byte loopGroup = this.baseType;
    /**
     * While this is empty, findRegion finds nothing and every off-map getCell returns null.
     */
    public LookupKey[] regions = new LookupKey[0];
    public boolean dirty = false;
    /**
     * Bit tested against a cell model's sizeY: when set, frame 1 is drawn in the ground pass; when
     * clear, in the upper passes. It is 16 when regionEnc is 1 and 32 otherwise.
     */
    public final byte renderMask;
    public short depthLevel;
    public OverlayType overlayType = OverlayType.NONE;
    public String name;
    public boolean ownerBound = false;
    public String ownerName = "";
    public int originX;
    public int originY;
    /**
     * Pixel position of the map's top-left cell; each cell adds 16 pixels per column or row to it.
     */
    public int pixelX = 0;
    public int pixelY = 0;
    /**
     * When set, renderMap draws passes 0 and 2 through a TileLayerRenderer built from this instead
     * of through renderPass.
     */
    public ResourceHolder2 atlas = null;
    public UnitStats[][] extraLayer = null;
    public BlockState[][] spareCells;
    /**
     * Per-tile entity queues indexed [x][y], created lazily by enqueueEntity and emptied by
     * renderEntities' second sweep.
     */
    public ChunkQueue[][] chunks;
    public BlockState[][] cells;
    /**
     * Both this renderer and cacheCamera are created on the first atlas render and reused on every
     * later frame.
     */
    public TileLayerRenderer frameBuffer = null;
    public ViewportCamera cacheCamera = null;
    /**
     * One-element array reused to pass the layer index to renderIndices, so no array is allocated
     * per frame.
     */
    public final int[] modeBuffer = new int[1];
    /**
     * BatchOps queued by renderPass and drawn, then returned to opPool, at the end of renderMap.
     */
    public final Bag drawQueue = new Bag();
    public final SimpleObjectFactory opPool = new SimpleObjectFactory();
    /**
     * Set by renderPass mode 1 when any visible cell was left for mode 2; mode 2 does nothing
     * while it is false.
     */
    public boolean hasDeferred = false;
    public final int width;
    public final int height;

    // Queues the entity on its tile so that entities are drawn in tile order.
    public final void enqueueEntity(Entity2 entity, boolean highLayer) {
        if (entity == null) {
            return;
        } else if (!EntityManager2.defaultKey.isZero() ? (!(entity.key.equals(EntityManager2.defaultKey)) && (GameGlobals.gameWorld == null || !GameGlobals.gameWorld.playerKey.equals(entity.key))) : false) {
            return;
        }

        EntityData data = entity.template;
        short X = data.x;
        short Y = data.y;

        // Splits entities by rotation: the high layer takes rotation 3 and above, the low layer 2
        // and below, so each entity is queued in only one of the two calls. With rotation 2, it is
        // queued only when highLayer is false.
        if ((highLayer && data.rotation < 3) || (!highLayer && data.rotation > 2)) {
            return;
        }
        // Entities on tiles outside the grid, such as x equal to width or negative, are dropped.
        if (X < width && Y < height && X >= 0 && Y >= 0) {
            if (chunks[X][Y] == null) {
                chunks[X][Y] = new ChunkQueue();
            }

            chunks[X][Y].add(entity);
        }
    }

    /**
     * Reads grid in row-major order, so index is y * width + x; with width 20, grid[45] becomes
     * cell (5, 2). grid needs at least width * height entries.
     */
    public final void buildCells(short[] grid) {
        BlockState[][] data = new BlockState[width][height];
        int index = 0;
        for (short y = 0; y < height; ++y) {
            for (short x = 0; x < width; ++x) {
                data[x][y] = new BlockState(grid[index++], this, x, y);
                // Each cell's model is taken from tileSet.pages by the cell's id, so cells with
                // the same id share one model.
                data[x][y].type = tileSet.pages[data[x][y].id];
            }
        }
        cells = data;
        // Replacing the queues drops any entities still queued for the old grid.
        chunks = new ChunkQueue[width][height];
    }

    @Override
    public final String describe() {
        // With ownerBound true, ownerName "Rival" and name "Room", this gives "Rival's Room".
        return ownerBound ? ownerName + "'s " + name : name;
    }

    /**
     * Returns the first region with the given edge whose map resolves and whose span covers the
     * coordinate. For WEST and EAST the span runs along Y from region.size to size + height,
     * inclusive at both ends; for NORTH and SOUTH it runs along X. Returns null when none matches.
     */
    // The sides are the map connection codes: 1 south, 2 north, 3 west, 4 east (ItemKind SINGLE to QUAD).
    public final LookupKey findRegion(ItemKind palette, int X, int Y) {
        LookupKey region;
        TileMap regionMap;
        int baseX, baseY;
        LookupKey[] regions = this.regions;
        // Only the count of regions; the first matching entry in array order wins.
        int key = regions.length;
        for (int i = 0; i < key; ++i) {
            region = regions[i];
            // A region whose map fails to resolve is skipped, even if its span would match.
            if (region.palette == palette && (regionMap = region.resolve()) != null) {
                if (palette == ItemKind.TRIPLE || palette == ItemKind.QUAD) {
                    baseY = region.size;
                    // With region.size 4 and a neighbour of height 10, Y from 4 to 14 passes. Y 14
                    // maps to row 10 of the neighbour, which that map then resolves through its
                    // own regions.
                    if (Y < baseY || Y > regionMap.getHeight() + baseY) {
                        continue;
                    }
                } else {
                    baseX = region.size;
                    if (X < baseX || X > regionMap.getWidth() + baseX) {
                        continue;
                    }
                }
                return region;
            }
        }
        return null;
    }

    @Override
    public final Event3 getCell(int X, int Y, int layer) {
        TileMap tileMap;
        LookupKey region;
        // X is tested before Y, so a point past a corner goes to the east or west neighbour first,
        // and that map's own getCell handles the Y overflow.
        if (X >= width) {
            if ((region = findRegion(ItemKind.QUAD, X, Y)) == null) {
                return null;
            }
            tileMap = region.resolve();
            if (tileMap == null) {
                return null;
            }
            // With width 20, X 22, Y 7 and region.size 5, this asks the east neighbour for cell
            // (2, 2).
            return tileMap.getCell(X - width, Y - region.size, 0);
        } else if (X < 0) {
            if ((region = findRegion(ItemKind.TRIPLE, X, Y)) == null) {
                return null;
            }
            tileMap = region.resolve();
            if (tileMap == null) {
                return null;
            }
            // Negative X counts back from the west neighbour's right edge: X -1 with a neighbour
            // width of 30 gives column 29.
            return tileMap.getCell(tileMap.getWidth() + X, Y - region.size, 0);
        } else if (Y >= height) {
            if ((region = findRegion(ItemKind.SINGLE, X, Y)) == null) {
                return null;
            }
            tileMap = region.resolve();
            if (tileMap == null) {
                return null;
            }

            // With height 12, Y 13 and region.size 0, this asks the south neighbour for row 1.
            return tileMap.getCell(X - region.size, Y - height, 0);
        } else if (Y < 0) {
            if ((region = findRegion(ItemKind.DOUBLE, X, Y)) == null) {
                return null;
            }
            tileMap = region.resolve();
            if (tileMap == null) {
                return null;
            }
            // Negative Y counts up from the north neighbour's bottom edge: Y -2 with a neighbour
            // height of 12 gives row 10.
            return tileMap.getCell(X - region.size, tileMap.getHeight() + Y, 0);
        } else {
            // In-bounds cells come straight from the grid, which is null until buildCells has run.
            return cells[X][Y];
        }
    }

    @Override
    public final short getSpan() {
        return depthLevel;
    }

    @Override
    public final boolean isOpaque() {
        // A map with a portal is always reachable; otherwise the flag of the map's game must be
        // set.
        if (portal != null) {
            return true;
        }
        // Only baseType 0, 1 and 2 are checked, each against its own flag in cooldowns; any other
        // baseType yields true.
        if (baseType == 0 ? !GameGlobals.versionInfo.cooldowns.isFlagSet(baseType, (short) 2095) : false) {
            return false;
        }
        if (baseType == 1 ? !GameGlobals.versionInfo.cooldowns.isFlagSet(baseType, (short) 2240) : false) {
            return false;
        }
        return baseType != 2 || GameGlobals.versionInfo.cooldowns.isFlagSet(baseType, (short) 2403);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final int getXOffset() {
        return pixelX;
    }

    @Override
    public final int getYOffset() {
        return pixelY;
    }

    public final boolean isOwned() {
        return ownerBound;
    }

    @Override
    public final void dispose() {
        // Either resource may be absent, since the renderer is created only on the first atlas
        // render.
        if (atlas != null) {
            atlas.dispose();
        }
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
    }

    // Mode 0 draws the ground layer; mode 1 draws the upper layer of cells up to layer 3
    // and notes deeper ones; mode 2 draws the upper layer of the cells above layer 3.
    public final void renderPass(int mode, FlippedSpriteBatch batch, RenderBatch view) {
        // Cell (s, t) sits at pixel (pixelX + s * 16, pixelY + t * 16); with pixelX 32, column 3
        // starts at x 80.
        int x = pixelX;
        int y = pixelY;
        BlockState[][] cells = this.cells;
        int sliceHeight = height;
        int sliceWidth = width;
        int s, t, cellX, cellY;
        float sx, sy;
        BlockState curCell;
        TextureFrameSet model;
        ParticleSprite sp;
        BatchOp op;
        BagIterator iter;
        if (mode == 0) {
            for (t = 0; t < sliceHeight; ++t) {
                // Culling tests only a cell's top-left pixel against the view bounds, row by row
                // and then column by column.
                if ((sy = (float) ((cellY = y + t * 16))) < view.min.y || sy > view.max.y) {
                    continue;
                }
                for (s = 0; s < sliceWidth; ++s) {
                    if ((sx = (float) ((cellX = x + s * 16))) < view.min.x || sx > view.max.x) {
                        continue;
                    }

                    curCell = cells[s][t];
                    model = curCell.type;
                    if (model.getFrame(0) != null) {
                        batch.draw(model.getFrame(0), sx, sy);
                    }
                    // Sprite layer 0 is queued only for cells without effects and while
                    // WorldTint.level is above 0.
                    if (model.sprites != null && model.sprites[0] != null && !curCell.hasEffects() && WorldTint.level > 0) {
                        for (int i = 0; i < 4; ++i) {
                            if ((sp = model.syncFlip(0, i)) != null) {
                                // The four quadrant sprites sit 8 pixels apart: i 0 at (0, 0), 1
                                // at (8, 0), 2 at (0, 8), 3 at (8, 8) from the cell's corner.
                                sp.setX(cellX + (i % 2) * 8);
                                sp.setY(cellY + (i / 2) * 8);
                                // Position and flip are copied into the op because the queue is
                                // drawn later in renderMap, after the sprite may have been moved
                                // for another cell.
                                op = (BatchOp) opPool.obtain();
                                op.sprite = sp;
                                op.anchor = sp.getX();
                                op.offset = sp.getY();
                                op.flipX = sp.isFlipX();
                                op.flipY = sp.isFlipY();
                                drawQueue.add(op);
                            }
                        }
                    }

                    // Frame 1 is drawn in the ground pass only when the map's renderMask bit is
                    // set in sizeY; modes 1 and 2 draw it when the bit is clear.
                    if (((model.sizeY & renderMask) != 0) && model.getFrame(1) != null) {
                        batch.draw(model.getFrame(1), sx, sy);
                    }

                    // Effects are drawn with layer 0 here, after the ground frames and before
                    // sprite layer 1 is queued.
                    if (curCell.hasEffects()) {
                        curCell.hasEffects();
                        iter = curCell.effects.iterator();

                        while (iter.hasNext()) {
                            ((Effect3) iter.next()).drawQuad(batch, 0, cellX, cellY);
                        }
                    }

                    if (model.sprites != null && model.sprites[1] != null && !curCell.hasEffects() && WorldTint.level > 0) {
                        for (int i = 0; i < 4; ++i) {
                            if ((sp = model.syncFlip(1, i)) != null) {
                                sp.setX(cellX + (i % 2) * 8);
                                sp.setY(cellY + (i / 2) * 8);
                                op = (BatchOp) opPool.obtain();
                                op.sprite = sp;
                                op.anchor = sp.getX();
                                op.offset = sp.getY();
                                op.flipX = sp.isFlipX();
                                op.flipY = sp.isFlipY();
                                drawQueue.add(op);
                            }
                        }
                    }
                }
            }
        } else if (mode == 1 || mode == 2) {
            // Mode 1 clears the flag before scanning, so mode 2 reflects only the latest mode 1
            // call.
            if (mode == 1) {
                hasDeferred = false;
            } else if (mode == 2 && !hasDeferred) {
                return;
            }

            for (t = 0; t < sliceHeight; ++t) {
                if ((sy = (float) ((cellY = y + t * 16))) < view.min.y || sy > view.max.y) {
                    continue;
                }
                for (s = 0; s < sliceWidth; ++s) {
                    if ((sx = (float) ((cellX = x + s * 16))) < view.min.x || sx > view.max.x) {
                        continue;
                    }
                    curCell = cells[s][t];
                    if (mode == 1) {
                        // Light level splits the cells: 3 and below are drawn in mode 1, 4 and
                        // above in mode 2.
                        if (curCell.getLightLevel() > 3) {
                            hasDeferred = true;
                            continue;
                        }
                    } else if (mode == 2 && curCell.getLightLevel() < 4) {
                        continue;
                    }

                    model = curCell.type;
                    if ((model.sizeY & renderMask) == 0) {
                        if (model.getFrame(1) != null) {
                            batch.draw(model.getFrame(1), sx, sy);
                        }
                        // Unlike mode 0, sprite layer 1 is queued here even when the cell has
                        // effects.
                        if (model.sprites != null && model.sprites[1] != null && WorldTint.level > 0) {
                            for (int i = 0; i < 4; ++i) {
                                if ((sp = model.syncFlip(1, i)) != null) {
                                    sp.setX(cellX + (i % 2) * 8);
                                    sp.setY(cellY + (i / 2) * 8);
                                    op = (BatchOp) opPool.obtain();
                                    op.sprite = sp;
                                    op.anchor = sp.getX();
                                    op.offset = sp.getY();
                                    op.flipX = sp.isFlipX();
                                    op.flipY = sp.isFlipY();
                                    drawQueue.add(op);
                                }
                            }
                        }
                    }

                    // Effects are drawn with layer 10 in both upper modes.
                    if (curCell.hasEffects()) {
                        curCell.hasEffects();
                        iter = curCell.effects.iterator();

                        while (iter.hasNext()) {
                            ((Effect3) iter.next()).drawQuad(batch, 10, cellX, cellY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every entity on this map, matched by template variant and subtype, into the
     * per-tile queues. It then sweeps the tiles twice, row by row. The first sweep draws the pose
     * frame and flash for Entity instances without removing them. The second drains each queue,
     * draws each entity, and then that tile's effects.
     */
    public final void renderEntities(FlippedSpriteBatch batch, ViewportCamera camera, boolean highLayer) {
        BagIterator iter;
        EntityData data;
        EntityManager2 world = GameGlobals.gameWorld;
        if (world == null) {
            return;
        }
        for (Entity2 entity : (Collection<Entity2>) world.entities.values()) {
            // Interactable entities are left for the second loop below.
            if (entity.isInteractable()) {
                continue;
            } else if (entity.template.variant == variant && entity.template.subtype == subVariant) {
                if (entity.attachment != null && entity.isIdle() && entity.attachment.template.variant == variant && entity.attachment.template.subtype == subVariant) {
                    enqueueEntity(entity.attachment, highLayer);
                }
            } else if (entity.attachment == null || !entity.isIdle() || (data = (entity = entity.attachment).template).variant != variant || data.subtype != subVariant) {
                continue;
            }

            enqueueEntity(entity, highLayer);
        }

        for (Entity2 entity : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
            if (!entity.isInteractable() || entity.template.variant != variant || entity.template.subtype != subVariant) {
                continue;
            }

            enqueueEntity(entity, highLayer);
        }

        // The player is handled apart from the entity collections: its attachment when idle, then
        // the player itself when on this map.
        Entity2 playerBound = GameGlobals.gameWorld.player;
        if (playerBound != null) {
            if (playerBound.isIdle()) {
                Entity2 attachment = (playerBound).attachment;
                if (attachment.template.variant == variant && attachment.template.subtype == subVariant) {
                    enqueueEntity(attachment, highLayer);
                }
            }
            if ((data = playerBound.template).variant == variant && data.subtype == subVariant) {
                enqueueEntity(playerBound, highLayer);
            }
        }
        // The queues are only read here, so every entity is still queued for the drawing sweep
        // below.
        for (int Y = 0; Y < height; ++Y) {
            for (int X = 0; X < width; ++X) {
                ChunkQueue chunk = chunks[X][Y];
                if (chunk != null) {
                    for (Entity2 entity : chunk.queue) {
                        if (entity instanceof Entity) {
                            HeldItemRenderer smBound = (entity).getStateMachine();
                            if (!smBound.renderEnabled) {
                                continue;
                            }
                            if (batch != null && smBound.visible) {
                                if (smBound.entity.isVisible() || smBound.entity.isHidden()) {
                                    int frameBase;
                                    // Pose 0 uses base frame 0, pose 1 base 2, poses 2 and 3 base
                                    // 4. With pose 1 and sneakBob.next() returning 1, frame 3 is
                                    // used.
                                    switch (smBound.getPose()) {
                                        case 0:
                                            frameBase = 0;
                                            break;
                                        case 1:
                                            frameBase = 2;
                                            break;
                                        case 2:
                                        case 3:
                                            frameBase = 4;
                                            break;
                                        default:
                                            frameBase = 0;
                                    }

                                    int subIndex = smBound.sneakBob.next() + frameBase;
                                    CachedTexture frame = TileMapRegistry.INSTANCE.findFrame((byte) 0, 159, false).getFrame(subIndex);
                                    Texture asset = frame.getTexture();
                                    // Pose 3 draws the frame mirrored horizontally unless
                                    // overlayFlag is set; it is always drawn 8 pixels left of and
                                    // above renderPos.
                                    if (smBound.getPose() == 3 && !smBound.overlayFlag) {
                                        batch.draw(asset, smBound.renderPos.x - 8.0f, smBound.renderPos.y - 8.0f, asset.getWidth(), asset.getHeight(), 0, 0, asset.getWidth(), asset.getHeight(), true, false);
                                    } else {
                                        batch.draw(asset, smBound.renderPos.x - 8.0f, smBound.renderPos.y - 8.0f, asset.getWidth(), asset.getHeight(), 0, 0, asset.getWidth(), asset.getHeight(), false, false);
                                    }
                                }

                                if (((smBound.entity instanceof Entity) && !smBound.shouldRenderOverlay())) {
                                    smBound.renderFlash(255, batch);
                                }
                            }
                        }
                    }
                }
            }
        }

        for (int Y = 0; Y < height; ++Y) {
            for (int X = 0; X < width; ++X) {
                ChunkQueue chunk;
                float blend;
                chunk = chunks[X][Y];
                Event3 data2 = cells[X][Y];
                if (chunk != null) {
                    while (!chunk.queue.isEmpty()) {
                        Entity2 entity = chunk.queue.poll();
                        // Entity instances are drawn untinted; other entities take the world tint.
                        if (entity instanceof Entity) {
                            blend = Color.WHITE_FLOAT_BITS;
                        } else {
                            blend = WorldTint.tintBits;
                        }
                        Color.abgr8888ToColor(batch.color, blend);
                        batch.packedColor = blend;
                        if (entity.getCommand() == null) {
                            (entity).getStateMachine().updateAndRender(batch, camera, this);
                        }

                        HeldItemRenderer smBound = (entity).getStateMachine();
                        // Interactable entities are cast to ActorState, and drawing skips them
                        // while their activity is paused.
                        if (smBound.renderEnabled && batch != null && smBound.visible && (!smBound.entity.isInteractable() || !((ActorState) (smBound.entity)).activity.paused)) {
                            smBound.renderVariant(batch, smBound.frameIndex, smBound.mirrored);
                            Event3 underCell = (smBound.entity).template.resolveModel();
                            // The tint is reset to the world tint so the tile drawn over the
                            // entity is tinted as the map is.
                            blend = WorldTint.tintBits;
                            Color.abgr8888ToColor(batch.color, blend);
                            batch.packedColor = blend;
                            if (underCell != null) {
                                TileBehavior behaviorType = underCell.getBehavior();
                                Entity2 renderEntity = smBound.entity;
                                // Tile pixel position of the entity's template cell, taken from
                                // the offsets of that cell's own map.
                                int underCellX = underCell.getMap().getXOffset() + (smBound.entity).template.x * 16;
                                int underCellY = underCell.getMap().getYOffset() + (smBound.entity).template.y * 16;
                                int animX = (int) (smBound.renderPos).x;
                                int animY = (int) (smBound.renderPos).y;
                                behaviorType.renderTile(underCell, renderEntity, batch, underCellX, underCellY, animX, animY);
                            }

                            // Burning sprites advance each drawn frame and are dropped once
                            // complete.
                            if (smBound.fireSprite != null) {
                                smBound.fireSprite.update(batch);
                                if (smBound.fireSprite.isComplete()) {
                                    smBound.fireSprite = null;
                                }
                            }
                        }
                    }
                }

                // Layer 1 effects of a tile are drawn after that tile's entities, so they cover
                // them.
                if (data2.hasEffects()) {
                    data2.hasEffects();
                    iter = data2.effects.iterator();

                    while (iter.hasNext()) {
                        ((Effect3) iter.next()).drawQuad(batch, 1, X * 16 + pixelX, Y * 16 + pixelY);
                    }
                }
            }
        }
    }

    public final void renderMap(FlippedSpriteBatch batch, ViewportCamera camera, RenderBatch view, int pass) {
        int x = pixelX;
        int y = pixelY;
        int width0 = width * 16 + x;
        int height0 = height * 16 + y;
        BagIterator iter;
        // The whole map is skipped when its pixel rectangle misses the view; with pixelX 320 and
        // width 20, it spans x 320 to 640.
        if (!(width0 < view.min.x) && !(x > view.max.x) && (!(height0 < view.min.y) && !(y > view.max.y))) {
            // The atlas path covers passes 0 and 2; with an atlas, pass 1 still goes to the branch
            // below and draws the low-layer entities.
            if (atlas != null && (pass == 0 || pass == 2)) {
                // Tiles come from the cached atlas render; entities are drawn over it.
                batch.end();
                if (this.frameBuffer == null) {
                    this.frameBuffer = new TileLayerRenderer(atlas);
                    this.cacheCamera = new ViewportCamera(camera.viewportWidth, camera.viewportHeight);
                }

                this.cacheCamera.viewportWidth = camera.viewportWidth;
                this.cacheCamera.viewportHeight = camera.viewportHeight;
                this.cacheCamera.setViewport(camera.viewportWidth, camera.viewportHeight, false);
                this.cacheCamera.position.set(camera.position);
                // Move the camera into the map's local space with the y axis flipped.
                Vector3 pos = this.cacheCamera.position;
                pos.x -= (float) this.pixelX;
                // Flips y within the map: with height 10 (160 pixels), pixelY 0 and camera y 40,
                // the cache camera sits at y 120.
                pos.y = this.pixelY + (pos.y * -1.0f + (float) (this.height * 16));
                this.cacheCamera.updateMatrices(true);
                BatchRenderer cached = this.frameBuffer;
                cached.batch.setProjectionMatrix(this.cacheCamera.projection);
                ViewportCamera C = this.cacheCamera;
                float sX = C.viewportWidth * C.zoom;
                float sY = C.viewportHeight * C.zoom;
                // The up vector swaps the zoomed width and height for a rotated camera; with up
                // (0, 1), a 320 by 180 viewport at zoom 0.5 gives 160 by 90 bounds centred on the
                // camera.
                float zoomedViewportWidth = Math.abs(C.up.x) * sY + Math.abs(C.up.y) * sX;
                float zoomedViewportHeight = Math.abs(C.up.x) * sX + Math.abs(C.up.y) * sY;
                this.frameBuffer.bounds.x = C.position.x - zoomedViewportWidth / 2.0f;
                this.frameBuffer.bounds.y = C.position.y - zoomedViewportHeight / 2.0f;
                this.frameBuffer.bounds.width = zoomedViewportWidth;
                this.frameBuffer.bounds.height = zoomedViewportHeight;
                this.frameBuffer.batch.drawShape(batch.getShader());
                this.frameBuffer.batch.setAlphaValue(WorldTint.tintBits);
                // Pass 0 renders atlas layer 0 and pass 2 renders layer 1.
                this.modeBuffer[0] = pass == 0 ? 0 : 1;
                this.frameBuffer.renderIndices(this.modeBuffer);
                if (pass == 1) {
                    this.frameBuffer.batch.setAlphaValue(Color.WHITE_FLOAT_BITS);
                    this.modeBuffer[0] = 2;
                    this.frameBuffer.renderIndices(this.modeBuffer);
                }

                batch.begin();
                batch.setProjectionMatrix(camera.projection);
                // High-layer entities are drawn over the atlas tiles in both passes 0 and 2.
                this.renderEntities(batch, camera, true);
            } else {
                float blend = WorldTint.tintBits;
                Color.abgr8888ToColor(batch.color, blend);
                batch.packedColor = blend;
                BatchOp op;
                // Pass 0 draws the ground; pass 1 the low-layer entities; pass 2 the cells with
                // light level 3 or below, then the high-layer entities, then the brighter cells
                // over them.
                if (pass == 0) {
                    renderPass(0, batch, view);
                } else if (pass == 1) {
                    this.renderEntities(batch, camera, false);
                } else if (pass == 2) {
                    renderPass(1, batch, view);
                    this.renderEntities(batch, camera, true);
                    renderPass(2, batch, view);
                }

                // Draw the queued sprites with the flip state they had when queued.
                iter = drawQueue.iterator();
                while (iter.hasNext()) {
                    op = (BatchOp) iter.next();
                    ParticleSprite sp = op.sprite;
                    boolean fX = op.flipX;
                    boolean fY = op.flipY;
                    // The flip state recorded when the sprite was queued is applied, so sprites
                    // whose flip changed since then are drawn as they were queued.
                    boolean cfX = sp.isFlipX();
                    boolean cfY = sp.isFlipY();
                    if (cfX != fX) {
                        cfX = true;
                    } else {
                        cfX = false;
                    }
                    if (cfY != fY) {
                        cfY = true;
                    } else {
                        cfY = false;
                    }
                    sp.setFlip(fX, fY);
                    op.sprite.setPosition(op.anchor, op.offset);
                    op.sprite.draw(batch);
                }
                // Ops go back to the pool and the queue is emptied, so the next call starts with
                // no sprites queued.
                opPool.freeAll(drawQueue);
                drawQueue.clear();
            }
        }
    }

    /**
     * originX and originY take the mask and variant arguments, and the tile set comes from
     * GameGlobals.dialogState by xpitch and structIdx.
     */
    public TileMap(byte regionEnc, byte recordType, byte type, byte depthLevel, int width, int height, int xpitch, int structIdx, byte mask, byte variant) {
        super(regionEnc, recordType, type, depthLevel);

        this.width = width;
        this.height = height;
        this.originX = mask;
        this.originY = variant;
        tileSet = GameGlobals.dialogState.getTileSet(xpitch, structIdx);
        this.renderMask = (byte) (regionEnc == 1 ? 16 : 32);
    }
}
