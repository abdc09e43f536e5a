/*
 * Renders composited avatars offscreen through one shared batch and shader, and keeps handles into
 * a tile grid on a large framebuffer texture. The static block lays out 24 padded cells on a small
 * framebuffer and sizes it. The constructor then builds both framebuffers and their cameras, plus
 * one vertically flipped Handle per tile. renderAvatar opens the small target with beginSmallPass
 * and draws three passes of layers into one cell. beginLargeRender pairs with end, and
 * beginEntityRender pairs with endEntityRender, which suspend and then resume the caller's batch.
 * update drops entries left untouched for ten seconds.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/// Offscreen renderer and atlas cache for composited avatars: a 1024x1024
/// target cut into a 17x17 tile grid, and a small target holding 80x80
/// avatar slots.
public final class AvatarRenderCache implements Disposable {
    public static final Logger2 log = LogFactory.getLogger(AvatarRenderCache.class);

    /**
     * Padding on each side of an 80 px slot, so cells are 82 px apart and each slot's origin sits
     * 1 px inside its cell.
     */
    private static final int CELL_PAD = 1;
    /**
     * Number of cells the static block lays out; renderAvatar only cycles through indexes 20 to 23
     * of them.
     */
    public static final int ATLAS_SLOT_COUNT = 24;

    // Tile grid on the large target: 17x17 regions, 59px apart horizontally
    // and 58px apart vertically, starting at (1, 1).
    private static final int TILE_COLS = 17;
    private static final int TILE_ROWS = 17;
    private static final int TILE_STRIDE_X = 59;
    private static final int TILE_STRIDE_Y = 58;
    private static final int TILE_PAD = 1;
    /**
     * The stride minus one pad on each side gives tiles of 57 by 56 px, with a 2 px gap between
     * neighbouring tiles.
     */
    private static final int TILE_W = TILE_STRIDE_X - 2 * TILE_PAD;
    private static final int TILE_H = TILE_STRIDE_Y - 2 * TILE_PAD;
    /**
     * update compares this with now minus Handle.lastAccess; a difference of exactly 10000 already
     * evicts.
     */
    private static final int IDLE_TIMEOUT_MS = 10000;

    public final HairMaskShader shader;
    public final Batch batch;
    public final ViewportCamera largeCamera;
    public final ViewportCamera smallCamera;
    public final TextureAttachment largeTarget;
    public final TextureAttachment smallTarget;
    /**
     * Indexed [row][col], filled once by the constructor and never replaced.
     */
    public final Handle[][] tiles = new Handle[TILE_ROWS][TILE_COLS];
    /**
     * Entries keyed by CacheKey2; update removes the idle ones and resets their Handle flags.
     */
    public final HashMap<CacheKey2, Handle> entries = new HashMap<>();
    public final AvatarRenderer assets;
    public final ResourcePool resources;

    /**
     * Set by the static block: 5 columns of 82 px give 410, rounded up to 512 and capped at
     * GraphicsLimits.maxTextureSize; the height works out the same with 5 rows.
     */
    public static final int atlasWidth;
    public static final int atlasHeight;

    /// Top-left pixel offset of each slot inside the smallTarget FBO.
    public static final int[][] cellOrigins;

    // Slot used by the next renderAvatar call; wraps back to 20 once it
    // reaches ATLAS_SLOT_COUNT.
    public int nextSlot = 20;

    public int frameCount = 0;

    public AvatarRenderCache(AvatarRenderer assets) {
        new Color(0.0F, 1.0F, 0.0F, 0.3F);
        new Color(1.0F, 0.0F, 0.0F, 0.2F);
        this.resources = new ResourcePool();
        this.assets = assets;

        largeTarget = new TextureAttachment(AvatarRenderer.defaultFormat, 1024, 1024, false, false);
        smallTarget = new TextureAttachment(AvatarRenderer.defaultFormat, atlasWidth, atlasHeight, false, false);

        batch = new Batch();
        batch.initShader();
        this.shader = batch.getShader();

        largeCamera = new ViewportCamera(1024.0F, 1024.0F);
        largeCamera.setViewport(1024.0F, 1024.0F, false);
        largeCamera.update();

        smallCamera = new ViewportCamera(atlasWidth, atlasHeight);
        smallCamera.setViewport(atlasWidth, atlasHeight, false);
        smallCamera.update();

        // Create tile handles for the large target's texture. Tile layout uses
        // stride 59px per column (57 + 1px padding each side) and stride 58px per row.
        Texture atlasTex = largeTarget.getTexture();
        // Nearest filtering keeps sampling from blending across the 1 px pads into neighbouring
        // cells or tiles.
        atlasTex.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        smallTarget.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        for (int row = 0; row < TILE_ROWS; row++) {
            for (int col = 0; col < TILE_COLS; col++) {
                // For row 2, col 3 this is x = 1 + 3*59 = 178, y = 1 + 2*58 = 117, size 57x56; the
                // last tile ends at x 1002 and y 985, inside the 1024 texture.
                TextureRegion region = new TextureRegion(atlasTex,
                        1 + col * TILE_STRIDE_X, 1 + row * TILE_STRIDE_Y,
                        TILE_W, TILE_H);
                // Flipped vertically because the rows of a GL framebuffer texture run from the
                // bottom.
                region.flip(false, true);
                tiles[row][col] = new Handle(row, col, region);
            }
        }
    }

    static {
        cellOrigins = new int[ATLAS_SLOT_COUNT][2];
        // For 24 slots this gives cols = ceil(4.90) = 5 and rows = ceil(4.8) = 5, so the last row
        // holds only 4 cells.
        int cols = (int) Math.ceil(Math.sqrt(ATLAS_SLOT_COUNT));
        int rows = (int) Math.ceil((double) ATLAS_SLOT_COUNT / (double) cols);
        int cellStep = 80 + 2 * CELL_PAD;
        atlasWidth = Math.min(MathUtils.nextPowerOfTwo(cols * cellStep), GraphicsLimits.maxTextureSize);
        atlasHeight = Math.min(MathUtils.nextPowerOfTwo(rows * cellStep), GraphicsLimits.maxTextureSize);
        int idx = 0;
        for (int row = 0; row < rows; row++) {
            // Slot idx is row*5 + col, so slot 20 starts at (1, 329) and slot 23 at (247, 329).
            for (int col = 0; col < cols && idx < ATLAS_SLOT_COUNT; col++, idx++) {
                cellOrigins[idx][0] = col * cellStep + CELL_PAD;
                cellOrigins[idx][1] = row * cellStep + CELL_PAD;
            }
            if (idx >= ATLAS_SLOT_COUNT) break;
        }
    }

    /// Renders the composite avatar for `knight` into the next slot of the
    /// small target and returns a sprite wrapping that 80x80 slot.
    ///
    /// Layer order per pass: base frame (second pass only), FOOTWEAR (unless
    /// the top hides it), LEGGINGS, GLOVES (when drawn early), TOP, BACK
    /// (unless drawn on top), FACIAL_HAIR, EYES, hair + hat, GLOVES (when
    /// drawn late), BACK (when drawn on top).
    public final Actor renderAvatar(Appearance knight) {
        // Wraps back to 20, not 0, so only the four cells of the last row are ever rendered into
        // here.
        if (nextSlot >= ATLAS_SLOT_COUNT) {
            nextSlot = 20;
        }
        beginSmallPass();
        int[] origin = cellOrigins[nextSlot];
        int x = origin[0];
        int y = origin[1];
        // The box starts 1 px before the slot and spans 82 px, covering the slot and its pad on
        // every side of the cell.
        ServiceRegistry.textureCache.glScissor(x - 1, y - 1, 82, 82);
        // Clears to alpha 0, so anything the layers leave undrawn stays transparent.
        ServiceRegistry.textureCache.glClearColor(1.0F, 0.0F, 1.0F, 0.0F);
        ServiceRegistry.textureCache.glClear(16640);

        short back = knight.computeStat(EquipSlot.BACK);
        short chest = knight.computeStat(EquipSlot.TOP);
        // Decides whether BACK is drawn before FACIAL_HAIR or last, over everything else.
        boolean backShaded = EquipSlot.BACK.drawsOnTop(back);

        byte pose = knight.pose;
        // Each pass redraws every layer with its own p, while the base frame is drawn only on p ==
        // 1, between the first and the last pass.
        for (int p = 0; p < 3; p++) {
            if (p == 1) {
                TextureRegion baseFrame = assets.getAnimationFrames(Dimension.LARGE, knight.mode, knight.pose);
                if (baseFrame != null) {
                    int cropPx = 0;
                    // With a top stat of 182, the base frame is drawn 28 rows shorter, taken from
                    // its full width and starting row.
                    if (chest == 182) cropPx = 28;
                    float white = Color.WHITE_FLOAT_BITS;
                    Color.abgr8888ToColor(batch.color, white);
                    batch.packedColor = white;
                    if (cropPx > 0) {
                        // blankFrame is a shared static scratch region; its texture and bounds are
                        // overwritten here on each cropped draw.
                        AvatarRenderer.blankFrame.texture = baseFrame.texture;
                        AvatarRenderer.blankFrame.setRegion(
                                baseFrame.getRegionX(), baseFrame.getRegionY(),
                                baseFrame.regionWidth, baseFrame.regionHeight - cropPx);
                        batch.draw(AvatarRenderer.blankFrame,
                                x, y, AvatarRenderer.blankFrame.regionWidth, AvatarRenderer.blankFrame.regionHeight);
                    } else {
                        batch.draw(baseFrame, x, y, baseFrame.regionWidth, baseFrame.regionHeight);
                    }
                }
            }

            TileSlotTable topDef = EquipSlot.TOP.itemTable.get(knight.computeStat(EquipSlot.TOP));
            // A missing TOP definition still draws footwear; a definition with flag bit 0x1000 set
            // hides it.
            if (topDef == null || (topDef.flags & 0x1000) == 0) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.FOOTWEAR, pose, knight, p);
            }

            if (EquipSlot.TOP.showsLegs(knight.computeStat(EquipSlot.TOP))) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.LEGGINGS, pose, knight, p);
            }
            short gloves = knight.computeStat(EquipSlot.GLOVES);
            short noItem = ItemIds.none;
            // Only a gloves value of exactly 1 draws GLOVES before TOP; any other value draws them
            // after hair and hat.
            boolean glovesLate = gloves != 1;
            if (!glovesLate) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.GLOVES, pose, knight, p);
            }
            AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.TOP, pose, knight, p);
            if (!backShaded) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.BACK, pose, knight, p);
            }
            AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.FACIAL_HAIR, pose, knight, p);
            AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.EYES, pose, knight, p);

            assets.drawHairAndHat(Dimension.LARGE, batch, x, y, pose, knight, p);

            if (glovesLate) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.GLOVES, pose, knight, p);
            }
            if (backShaded) {
                AvatarRenderer.drawSlotLayers(Dimension.LARGE, batch, x, y, EquipSlot.BACK, pose, knight, p);
            }
        }

        batch.flush();
        // The region covers just the 80x80 slot at its origin inside the small target's texture,
        // leaving out the pad.
        TextureRegion slot = new TextureRegion((Texture) smallTarget.textures.first(), x, y, 80, 80);
        batch.end();
        // Closes the pass the same way end() does, but ends smallTarget rather than largeTarget;
        // the flush comes before blending is switched off.
        if (!batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = true;
        }
        ServiceRegistry.textureCache.glDisable(3089);
        smallTarget.end();
        // Advanced only after a finished render, so the fifth call draws over slot 20 again, and
        // the Actor returned by the first call then shows the new image.
        nextSlot++;
        return new Actor(slot.regionWidth, slot.regionHeight, slot, true);
    }

    /// Runs every frame to evict entries idle for 10s or more.
    public final void update() {
        // Example: with lastAccess 1000, an entry is kept at now 10999 and evicted at now 11000.
        long now = System.currentTimeMillis();
        Iterator it = entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            Handle entry = (Handle) e.getValue();
            if (now - entry.lastAccess >= (long) IDLE_TIMEOUT_MS) {
                // The Handle is reset as well as unmapped, so any code still holding it sees it as
                // inactive.
                entry.lastAccess = -1L;
                entry.active = false;
                entry.dirty = false;
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                it.remove();
            }
        }
    }

    @Override
    public final void dispose() {
        shader.dispose();
        batch.dispose();
        largeTarget.dispose();
        smallTarget.dispose();
        resources.dispose();
        entries.clear();
    }

    /**
     * Opens the large target with alpha masking off and lights taken from projection; end() must
     * follow, since it unbinds this same target.
     */
    public final void beginLargeRender(Transform projection) {
        largeTarget.begin();
        ServiceRegistry.textureCache.glEnable(3089);
        ServiceRegistry.textureCache.glDisable(2929);
        ServiceRegistry.textureCache.glDepthMask(false);
        batch.useAlphaMask = false;
        // Flushes before switching blending on, so draws already queued keep the state they were
        // batched with.
        if (batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = false;
        }
        batch.setProjectionMatrix(largeCamera.combined);
        batch.begin();
        ServiceRegistry.shapeRenderer.glUniform1i(shader.hatMaskLoc, 0);
        shader.applyLightUniforms(projection);
    }

    public final void end() {
        batch.end();
        if (!batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = true;
        }
        ServiceRegistry.textureCache.glDisable(3089);
        largeTarget.end();
    }

    /**
     * Opens the small target with alpha masking on, a white tint and no light projection;
     * renderAvatar closes it inline instead of calling end().
     */
    public final void beginSmallPass() {
        smallTarget.begin();
        ServiceRegistry.textureCache.glEnable(3089);
        ServiceRegistry.textureCache.glDisable(2929);
        ServiceRegistry.textureCache.glDepthMask(false);
        batch.useAlphaMask = true;
        if (batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = false;
        }
        batch.setProjectionMatrix(smallCamera.combined);
        batch.begin();
        float white = Color.WHITE_FLOAT_BITS;
        Color.abgr8888ToColor(batch.color, white);
        batch.packedColor = white;
        ServiceRegistry.shapeRenderer.glUniform1i(shader.hatMaskLoc, 0);
        shader.applyLightUniforms(null);
    }

    /**
     * Draws straight into the caller's frame with no framebuffer bound: the RenderContext batch is
     * ended and its projection reused, so endEntityRender must follow to restart it.
     */
    public final void beginEntityRender(Event opts) {
        RenderContext ctx = (RenderContext) opts.canvas;
        Batch2 outer = ctx.batch;
        outer.end();

        batch.useAlphaMask = true;
        if (batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = false;
        }
        batch.setProjectionMatrix(outer.projectionMatrix);
        batch.begin();
        float white = Color.WHITE_FLOAT_BITS;
        Color.abgr8888ToColor(batch.color, white);
        batch.packedColor = white;
        shader.applyLightUniforms(null);
    }

    public final void endEntityRender(Event opts) {
        batch.useAlphaMask = false;
        batch.end();
        if (!batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = true;
        }
        ((RenderContext) opts.canvas).batch.begin();
    }
}
