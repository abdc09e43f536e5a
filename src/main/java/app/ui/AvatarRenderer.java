/*
 * Draws layered player avatars from sprite frames kept in a memory-mapped pack. loadAddons maps
 * the pack and builds the atlas and caches, the two loadSpriteFramesStage stages decode and then
 * upload an item's frames, and getItemFrame and getHairHatFrames look frames up for the draw
 * methods. Equipment is drawn in passes of three layer groups taken from BIKE_FRAME_SEQUENCE, and
 * drawLayer picks tint, mask tint or fade for each tile. Bike and pose items switch to variant ids
 * chosen from the actor's MoveController timers, and renderPortraits draws five expressions into
 * shared render-target cells. Static scratch objects are reused across calls, so each result holds
 * only until the next call.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.BitSet;

public final class AvatarRenderer {

    /**
     * Decode format for every pack image; loadPixmap converts it for Gdx2DPixmap.
     */
    public static final Pixmap.Format defaultFormat = Pixmap.Format.RGBA8888;

    public static final Throttle scratchPool = new Throttle(60000);

    public static short spriteCursor = 0;
    /** Set while the visible-player limit culls avatars, so that lifting it un-culls them once. */
    public static boolean shadowsLimited;

    public static final EquipSlot[] HEAD_SLOTS = {EquipSlot.HAIR, EquipSlot.HAT};

    /**
     * Shift added to x when a layer is mirrored: the tile is drawn with negative width from x +
     * 57, so a 57-pixel-wide tile covers the same span as when unmirrored.
     */
    private static final float FRAME_BASELINE_OFFSET = 57.0f;

    /**
     * Number of layer passes per portrait cell, one per row of BIKE_FRAME_SEQUENCE.
     */
    private static final int ANIM_COUNT = 3;

    /**
     * Portrait cells rendered per call; each cell's index also selects the face column of
     * animationFrames.
     */
    private static final int PORTRAIT_EXPRESSIONS = 5;

    /**
     * Hair tables carrying this flag make drawHairAndHat draw the hair alone through
     * drawSlotLayers and skip the hat.
     */
    private static final int HAIR_FEATURE_ID = 0x10000;

    /**
     * Lifts a selectable actor's y in buildModelMatrix; the caller's position vector is changed in
     * place.
     */
    private static final float DEPTH_EPSILON = 0.0002f;

    // layer order per pass: the middle entry of each triple is the uncolored layer
    public static final byte[][] BIKE_FRAME_SEQUENCE = {
            {3, 5, 4},
            {0, 2, 1},
            {6, 8, 7}
    };

    public static final TextureRegion[][] sheetFrames = new TextureRegion[BIKE_FRAME_SEQUENCE.length][];

    /**
     * Per-group result rows for getHairHatFrames: the row index is the layer group (0 to 8) and
     * the columns hold hair, hat and hair mask. The returned row is overwritten by the next call
     * for the same group.
     */
    public static final TextureRegion[][] layerScratch = new TextureRegion[9][3];

    public static final TextureRegion blankFrame = new TextureRegion();

    /**
     * Shared result of buildModelMatrix, overwritten on each call.
     */
    public static final Matrix4 modelMatrix = new Matrix4();

    /**
     * Billboard rotation built from the view axes in buildModelMatrix; it also rotates the ride
     * offset there.
     */
    public static final Quaternion camera = new Quaternion();

    public static final Vector3 pixelScale = new Vector3(0.01171875F, 0.01171875F, 0.01171875F);

    /**
     * eyePosition, viewAxis and targetPoint are scratch vectors for buildModelMatrix. They hold,
     * in turn, the side axis and later the translation, the third axis, and the forward axis.
     */
    public static final Vector3 eyePosition = new Vector3();

    public static final Vector3 viewAxis = new Vector3();

    public static final Vector3 targetPoint = new Vector3();

    public static final Logger2 log = LogFactory.getLogger(AvatarRenderer.class);

    /**
     * Copy of white whose alpha drawLayer overwrites for faded tiles; since it is static, the last
     * alpha stays until the next fade sets it again.
     */
    public static final Color fadeTint = Color.WHITE.cpy();

    public static boolean drawFlag = false;

    public static float drawScale = 1.0F;

    /**
     * Indexed [dimension index][table index][layer index], 3 by 5 by 52, and filled by loadAddons;
     * getAnimationFrames reads it with bounds checks.
     */
    public TextureRegion[][][] animationFrames;

    /**
     * Read-only little-endian mapping of the addons pack; the pack offsets and lengths of every
     * entry index into it.
     */
    public ByteBuffer pakBuffer;

    /**
     * Atlas that holds every SMALL frame; frames for other dimensions get their own textures.
     */
    public TextureAtlasAllocator spriteAtlas;

    public AvatarRenderCache portraitRenderer;
    /** The same cache under the names AvatarCustomizePanel, TrainerCard and HallOfFameScreen2 read; set with it. */
    public AvatarRenderCache renderContext, renderCache, avatarCache;

    /**
     * resources caches hat mask composites under the key packed in getHairHatFrames, and lock
     * lists the tables that loadSpriteFramesStage found with pending work.
     */
    public ResourceHolder frameCache;

    /**
     * Cleared by getItemFrame and getHairHatFrames when a slot they touch is not yet ready;
     * nothing in this class sets it back to true.
     */
    public boolean layerReady = false;

    /**
     * Counts the tiles drawLayer actually draws; null tiles are not counted.
     */
    public int drawCount;

    /**
     * Animation clock used when no matching animator is given, in the same units as
     * animator.cooldown / 1000.
     */
    public float animTime;

    /**
     * Decodes one image from pakBuffer. A non-positive length means no image and yields null. A
     * range reaching past the buffer's capacity throws before decoding, and a decode failure is
     * rethrown wrapped with its cause.
     */
    public final Pixmap loadPixmap(int offset, int length) {
        if (length <= 0) return null;
        if (offset < 0 || offset + length > pakBuffer.capacity())
            throw new RuntimeException();
        try {
            return new Pixmap(new Gdx2DPixmap(pakBuffer, offset, length,
                    Pixmap.Format.toGdx2DPixmapFormat(defaultFormat)));
        } catch (IOException e) {
            throw new NestedIterationException("Couldn't load pixmap from image data", e);
        }
    }

    /**
     * Sets the batch color for one tile and then draws it. Without a transform the color
     * precedence is: the variant color when the slot colors this item, else the world tint when
     * toMask is set, else fadeTint at the given alpha when alpha is not about 1, else white. With
     * a transform, alpha and the world tint are ignored. Example: no transform, a null variant,
     * toMask false and alpha 0.5 draw with fadeTint at alpha 0.5.
     */
    public final void drawLayer(Batch batch, Transform transform, TextureRegion tile,
                                EquipSlot cat, short itemId, ColorVariant variant,
                                float x, float y, boolean mirrored, boolean toMask, float alpha) {
        if (tile == null) return;
        boolean isTinted = variant != null && cat.hasColor(itemId);
        final Color fillColor;
        // With a transform, the variant's color is used and the mask flag becomes the batch mirror
        // value. Without one, the variant's color, mask tint or fade is used instead.
        if(transform != null){
            batch.mirror = toMask ? 1 : 0;
            if (isTinted) {
                fillColor = variant.color;
                batch.color.set(fillColor);
                batch.packedColor = fillColor.toFloatBits();
            } else {
                Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                batch.packedColor = Color.WHITE_FLOAT_BITS;
            }
        }else{
            if (isTinted) {
                fillColor = variant.color;
                batch.color.set(fillColor);
                batch.packedColor = fillColor.toFloatBits();
            } else if (toMask) {
                Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
                batch.packedColor = WorldTint.tintBits;
            } else if (!MathUtils.approxEqual(alpha, 1.0f)) {
                fillColor = fadeTint;
                fillColor.a = alpha;
                batch.color.set(fillColor);
                batch.packedColor = fillColor.toFloatBits();
            } else {
                Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                batch.packedColor = Color.WHITE_FLOAT_BITS;
            }
        }
        // Mirroring draws leftward with a negative width, so the origin moves right by
        // FRAME_BASELINE_OFFSET. Example: a 40-pixel tile at x 100 starts at 157 and covers 117 to
        // 157.
        float drawX = x + (mirrored ? FRAME_BASELINE_OFFSET : 0);
        batch.draw(tile, drawX, y, 0, 0,
                tile.regionWidth * (mirrored ? -1 : 1), tile.regionHeight, 1, 1, 0);
        drawCount++;
    }

    /**
     * Draws one equipment slot of an actor as the three layers listed in
     * BIKE_FRAME_SEQUENCE[slotIdx]; nothing is drawn when the slot resolves to -1. For the BIKE
     * slot the id is first switched to a variant chosen from the actor's timers, and the frame
     * lookup and the hasColor check both see the switched id.
     */
    public final void drawItemLayers(Batch batch, Transform transform, Entity2 actor, EquipSlot slot,
                                     byte frame, float x, float y, boolean mirrored,
                                     int slotIdx) {
        short itemId = actor.getCommand().computeStat(slot);
        if (itemId == -1) return;

        // Here animElapsed is timeSinceInput and moveElapsed is idleTime. getBikeSpriteId uses the
        // same pairing and returns the same ids for 28, 30, 57, 62, 67 and 52.
        if (slot == EquipSlot.BIKE) {
            MoveController controller = actor.pathing;
            long animElapsed = controller.timeSinceInput;
            long moveElapsed = controller.idleTime;
            switch (itemId) {
                case 28:
                case 30: {
                    // Within 250 ms of idleTime the next id is used: 28 becomes 29 and 30 becomes
                    // 31.
                    if (moveElapsed < 250L) itemId++;
                    break;
                }
                case 67: {
                    // Each listed variant's SMALL slot is marked inactive first. This method
                    // passes active false to getItemFrame, so it does not mark the chosen one
                    // active again.
                    setPartsVisible(slot, MoveTable.IDS_67_71);
                    // Within 400 ms of idle, poses 0 to 3 pick 68 to 71; any other pose, or a
                    // longer idle, keeps 67.
                    if (moveElapsed < 400L) {
                        switch (actor.getStateMachine().getPose()) {
                            case 0:
                                itemId = 68;
                                break;
                            case 1:
                                itemId = 69;
                                break;
                            case 2:
                                itemId = 70;
                                break;
                            case 3:
                                itemId = 71;
                                break;
                        }
                    }
                    break;
                }
                case 62: {
                    setPartsVisible(slot, MoveTable.IDS_62_66);
                    if (moveElapsed < 400L) {
                        switch (actor.getStateMachine().getPose()) {
                            case 0:
                                itemId = 63;
                                break;
                            case 1:
                                itemId = 64;
                                break;
                            case 2:
                                itemId = 65;
                                break;
                            case 3:
                                itemId = 66;
                                break;
                        }
                    }
                    break;
                }
                case 57: {
                    setPartsVisible(slot, MoveTable.IDS_57_61);
                    if (moveElapsed < 400L) {
                        switch (actor.getStateMachine().getPose()) {
                            case 0:
                                itemId = 58;
                                break;
                            case 1:
                                itemId = 59;
                                break;
                            case 2:
                                itemId = 60;
                                break;
                            case 3:
                                itemId = 61;
                                break;
                        }
                    }
                    break;
                }
                case 52: {
                    setPartsVisible(slot, MoveTable.IDS_52_56);
                    // The first 200 ms after input show 53. After that, while idle is under 400
                    // ms, the id cycles 54, 55, 56, 55 every 200 ms. From 400 to 600 ms it is 53
                    // again, and after that it stays 52. Example: timeSinceInput 650 gives (450 /
                    // 200) % 4 = 2, so 56.
                    if (animElapsed < 200L) {
                        itemId = 53;
                    } else if (moveElapsed < 400L) {
                        switch ((int)((animElapsed - 200L) / 200L % 4L)) {
                            case 0:
                                itemId = 54;
                                break;
                            case 1:
                            case 3:
                                itemId = 55;
                                break;
                            case 2:
                                itemId = 56;
                                break;
                        }
                    } else if (moveElapsed < 600L) {
                        itemId = 53;
                    }
                    break;
                }
            }
        }

        // The variant and animator are read for the slot itself, not for the switched id;
        // getItemFrame uses the animator only if its itemId equals the switched id.
        ColorVariant variant = actor.getCommand().getEffects(slot);
        Animator animator = actor.getCommand().modifiers[slot.index];
        for (byte step : BIKE_FRAME_SEQUENCE[slotIdx]) {
            TextureRegion region = getItemFrame(Dimension.SMALL, slot, itemId,
                    frame, step, false, animator);
            if (region == null) continue;
            // The first step of the triple is drawn with the variant and with mask tint, the
            // middle one with mask tint only, and the last with the variant but without mask tint.
            // Example for slotIdx 0: step 3 is tinted and masked, 5 is masked only, and 4 is
            // tinted only.
            ColorVariant useColor = (step == 5
                    || step == 2
                    || step == 8) ? null : variant;
            drawLayer(batch, transform, region, slot, itemId, useColor, x, y, mirrored,
                    !(step == 4
                            || step == 1
                            || step == 7), 1.0f);
        }
    }

    /**
     * Draws a pose item as a main frame plus a fading ghost frame. Items 17 and 40 are switched to
     * a pose id and a matching fallback id chosen from the timers. Any other id keeps itself and
     * takes its fallback from IDS_13_16. In this method moveElapsed is timeSinceInput and
     * animElapsed is idleTime.
     */
    public final void drawPoseLayers(Batch batch, Transform transform, Entity2 actor,
                                     EquipSlot slot, short itemId, byte frame,
                                     float x, float y, boolean mirrored, boolean toMask) {
        // Frames 18, 20, 21, 22, 25 and 26 count as not walking; this decides whether the ghost is
        // drawn under or over the main frame below.
        boolean walking = switch (frame) {
            case 18, 20, 21, 22, 25, 26 -> false;
            default -> true;
        };
        MoveController controller = actor.pathing;
        long moveElapsed = controller.timeSinceInput;
        long animElapsed = controller.idleTime;
        // Ghost window in ms: moveDelay plus 250. Example: moveDelay 500 gives 750, and an
        // idleTime of 625 then fades the ghost to (750 - 625) / 250 = 0.5.
        float activeThreshold = controller.moveDelay / 1000.0f * 1000.0f + 250.0f;

        short fallbackId = 0;
        switch (itemId) {
            // If neither timer window applies, itemId stays 17 and fallbackId stays 0, so any
            // ghost drawn then looks up item 0.
            case 17: {
                setPartsVisible(EquipSlot.BIKE, MoveTable.IDS_17_27);
                if (moveElapsed < 200L) {
                    itemId = 21;
                    fallbackId = 27;
                } else if (animElapsed < 400L) {
                    switch ((int)((moveElapsed - 200L) / 200L % 4L)) {
                        case 0:
                            itemId = 18;
                            fallbackId = 23;
                            break;
                        case 1:
                        case 3:
                            itemId = 19;
                            fallbackId = 24;
                            break;
                        case 2:
                            itemId = 20;
                            fallbackId = 25;
                            break;
                    }
                } else if (animElapsed < 600L) {
                    itemId = 22;
                    fallbackId = 26;
                }
                break;
            }
            case 40: {
                setPartsVisible(EquipSlot.BIKE, MoveTable.IDS_40_50);
                if (moveElapsed < 200L) {
                    itemId = 44;
                    fallbackId = 50;
                } else if (animElapsed < 400L) {
                    switch ((int)((moveElapsed - 200L) / 200L % 4L)) {
                        case 0:
                            itemId = 41;
                            fallbackId = 46;
                            break;
                        case 1:
                        case 3:
                            itemId = 42;
                            fallbackId = 47;
                            break;
                        case 2:
                            itemId = 43;
                            fallbackId = 48;
                            break;
                    }
                } else if (animElapsed < 600L) {
                    itemId = 45;
                    fallbackId = 49;
                }
                break;
            }
            default:
                // One step per 200 ms since input; example: 650 ms gives 650 / 200 = 3, so index
                // 3.
                fallbackId = MoveTable.IDS_13_16[(int)(moveElapsed / 200L % 4)];
                break;
        }

        ColorVariant variant = ColorVariant.EMPTY;
        // Drawn first, under the main frame, only when toMask is false and the frame is one of the
        // non-walking frames.
        if (animElapsed < activeThreshold && !toMask && toMask == walking) {
            TextureRegion ghostRegion = getItemFrame(Dimension.SMALL, slot, fallbackId,
                    frame, (byte)0, false, null);
            if (ghostRegion != null)
                drawLayer(batch, transform, ghostRegion, slot, fallbackId, variant,
                        x, y, mirrored, false,
                        Math.min(1.0f, (activeThreshold - animElapsed) / 250.0f));
        }
        // Group 0 is used when masking, otherwise group 2. The main frame is always passed toMask
        // true, so under a transform the batch mirror is set to 1.
        TextureRegion frameRegion = getItemFrame(Dimension.SMALL, slot, itemId,
                frame, (byte) (toMask ? 0 : 2), false, null);
        if (frameRegion != null)
            drawLayer(batch, transform, frameRegion, slot, itemId, variant,
                    x, y, mirrored, true, 1.0f);
        // Masking also draws group 1 on top without mask tint.
        if (toMask) {
            frameRegion = getItemFrame(Dimension.SMALL, slot, itemId,
                    frame, (byte) 1, false, null);
            if (frameRegion != null)
                drawLayer(batch, transform, frameRegion, slot, itemId, variant,
                        x, y, mirrored, false, 1.0f);
        }
        // Counterpart of the first ghost: drawn last, over everything, only when toMask is true
        // and the frame is a walking frame.
        if (animElapsed < activeThreshold && toMask && toMask == walking) {
            frameRegion = getItemFrame(Dimension.SMALL, slot, fallbackId,
                    frame, (byte) 0, false, null);
            if (frameRegion != null)
                drawLayer(batch, transform, frameRegion, slot, fallbackId,
                        variant, x, y, mirrored, false,
                        Math.min(1.0f, (activeThreshold - animElapsed) / 250.0f));
        }
    }

    /**
     * Draws one fading overlay frame taken from a MoveTable list that advances every 200 units of
     * Clock.ticks. It draws only when facingAway matches whether the frame is in the listed set,
     * and only while idleTime is under moveDelay + 250. Example: a list of 4 ids and Clock.ticks
     * 1300 give index 6 % 4 = 2.
     */
    public final void drawAnimatedOverlay(Batch batch, Entity2 actor, EquipSlot slot,
                                          short itemId, byte frame, float x, float y,
                                          boolean mirrored, boolean facingAway) {
        boolean matchesDirection = switch (frame) {
            case 1, 5, 6, 12, 13, 14, 19, 23, 24, 28, 31, 34, 43, 44, 45, 46 -> true;
            default -> false;
        };
        if (facingAway != matchesDirection) return;
        ColorVariant variant = ColorVariant.EMPTY;
        MoveController animController = actor.pathing;
        long animElapsed = animController.idleTime;
        float activeThreshold = animController.moveDelay / 1000.0f * 1000.0f + 250.0f;
        if (animElapsed < activeThreshold) {
            short[] sequence = itemId == 68
                    ? MoveTable.IDS_69_72
                    : MoveTable.IDS_74_77;
            short resolvedItem = sequence[(int)((Clock.ticks / 200L)
                    % sequence.length)];
            TextureRegion region = getItemFrame(Dimension.SMALL, slot, resolvedItem, frame, (byte) 0,
                    false, null);
            // With no transform, drawLayer applies the fade alpha unless the slot colors the
            // resolved item.
            if (region != null)
                drawLayer(batch, null, region, slot, resolvedItem, variant, x, y, mirrored,
                        false, Math.min(1.0f, (activeThreshold - animElapsed) / 250.0f));
        }
    }

    /**
     * Builds the atlas, the render cache under all its aliases and the resource holder, then maps
     * the pack and loads the first entry of every layer of every table into animationFrames.
     * Finally it sets this renderer as owner on every slot of every table. Returns true on success
     * or when the configuration handles the exception, and false after logging otherwise.
     */
    public final boolean loadAddons() {
        // The atlas side is capped at 4096 and rounded down to a power of two; example: a maximum
        // of 3000 gives nextPowerOfTwo 4096 / 2 = 2048.
        int atlasSize = Math.min(4096, GraphicsLimits.maxTextureSize);
        if (!MathUtils.isPowerOfTwo(atlasSize)) {
            atlasSize = MathUtils.nextPowerOfTwo(atlasSize) / 2;
        }
        spriteAtlas = new TextureAtlasAllocator(atlasSize, atlasSize);
        portraitRenderer = renderContext = renderCache = avatarCache = new AvatarRenderCache(this);
        frameCache = new ResourceHolder(spriteAtlas);
        final long started = System.currentTimeMillis();
        // Fixed shape: more than five tables, more than 52 layers or a dimension index above 2
        // throws while storing, and the catch below turns that into a logged false or a handled
        // true.
        animationFrames = new TextureRegion[3][5][52];
        try {
            pakBuffer = new Source2("data/sprites/addons.pak", FileType.Internal)
                    .map(FileChannel.MapMode.READ_ONLY)
                    .order(ByteOrder.LITTLE_ENDIAN);
            int typeCount = EquipSlot.tables.length;
            for (byte c = 0; c < typeCount; c++) {
                for (Dimension dim : Dimension.VALUES) {
                    Slot7 slot7 = EquipSlot.tables[c].getSlot(dim);
                    int frameCount = slot7.layers.length;
                    for (byte k = 0; k < frameCount; k++) {
                        BindingType data = slot7.layers[k].entries[0];
                        Pixmap pixmap = loadPixmap(data.pakOffset, data.length);
                        TextureRegion tile = null;
                        // A non-positive length leaves a null tile. SMALL tiles go into the shared
                        // atlas, and others get their own nearest-filtered, edge-clamped texture.
                        // The pixmap is disposed after upload in both cases.
                        if (pixmap != null) {
                            if (dim == Dimension.SMALL) {
                                int id = spriteAtlas.allocate(pixmap);
                                tile = spriteAtlas.getRegion(id);
                            } else {
                                Texture texture = new Texture(pixmap);
                                texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                                texture.setWrap(Texture.TextureWrap.ClampToEdge,
                                        Texture.TextureWrap.ClampToEdge);
                                tile = new TextureRegion(texture);
                            }
                            pixmap.dispose();
                        }
                        animationFrames[dim.index][c][k] = tile;
                    }
                }
            }
            for (EquipSlot cat : EquipSlot.ALL) {
                for (TileSlotTable asset : cat.tablesById.values()) {
                    for (Dimension dim : Dimension.VALUES) {
                        // Every dimension's slot of every table in every category of EquipSlot.ALL
                        // is given this renderer as owner, including tables not loaded above.
                        asset.getSlot(dim).owner = this;
                    }
                }
            }
        } catch (Exception e) {
            // A handled exception still reports success, and the timing message is not logged.
            if (GameGlobals.defaultConfig.handles(e)) return true;
            log.error("Error loading addons.pak", e);
            return false;
        }
        log.info("Loaded addons in {} milliseconds", Long.valueOf(System.currentTimeMillis() - started));
        return true;
    }

    /**
     * With reload, both stages run at once on this thread. Otherwise a DelegatingTask carrying the
     * same arguments is scheduled on the main task runner with no delay.
     */
    public final void queueSpriteLoad(TileSlotTable table, Dimension dim, boolean reload) {
        if (reload) {
            loadSpriteFramesStage(table, dim, 0, null, reload);
            return;
        }
        TaskRunner.MAIN.schedule(new DelegatingTask(this, table, dim, reload), 0L);
    }

    // stage 0 decodes the pixmaps and builds the hat masks, stage 1 uploads them as textures
    public final void loadSpriteFramesStage(TileSlotTable asset, Dimension dim, int stage,
                                            ArrayMap framesBySlot, boolean reload) {
        // Stage 0 ignores the framesBySlot argument and builds a new map keyed by (slot + 1) * 100
        // + direction, each value holding one pixmap per layer; slot 2 with direction 4 gives key
        // 304. Stage 1 consumes that map. Any exception is logged and swallowed, so a failing call
        // does not mark its slots ready.
        try {
            EquipSlot cat = asset.category;
            int slotCount = asset.slots.length;
            if (stage == 0) framesBySlot = new ArrayMap();
            if (stage == 1) {
                // First pass of stage 1: gather every non-overlay SMALL pixmap with a positive
                // size so the atlas can place them all in one allocateAll call.
                Bag<Binding> deferred = new Bag();
                for (int slot = 0; slot < slotCount; slot++) {
                    Slot7 key = asset.getSlotAt(dim, slot);
                    int frameCount = key.layers.length;
                    for (byte k = 0; k < frameCount; k++) {
                        for (byte e = 0; e < key.entryCount(k); e++) {
                            BindingType data = key.layers[k].entries[e];
                            if (data == null) continue;
                            // Same key formula as stage 0, so each entry finds the array stage 0
                            // filled.
                            short lookupKey = (short)((slot + 1) * 100 + data.direction);
                            if (!data.isOverlay) {
                                Pixmap pixmap = ((Pixmap[])framesBySlot.getOrDefault(lookupKey, null))[k];
                                if (pixmap == null || dim != Dimension.SMALL || pixmap.getWidth() <= 0 || pixmap.getHeight() <= 0)
                                    continue;
                                deferred.add(new Binding(key, data, k, pixmap));
                            }
                        }
                    }
                }
                int deferredCount = deferred.size;
                if (deferredCount > 0) {
                    Pixmap[] pixmaps = new Pixmap[deferredCount];
                    for (int i = 0; i < deferred.size; i++) {
                        pixmaps[i] = deferred.get(i).handler;
                    }
                    // The returned ids line up with the pixmaps by index. Each region found is
                    // stored under its direction in the layer, and a TileClearer for that id is
                    // queued on the table's pending list.
                    int[] ids = spriteAtlas.allocateAll(pixmaps);
                    for (int i = 0; i < deferred.size; i++) {
                        Binding record = deferred.get(i);
                        int id = ids[i];
                        TextureRegion tile = spriteAtlas.getRegion(id);
                        if (tile != null) {
                            Slot7 key = record.key;
                            byte direction = record.type.direction;
                            byte layer = record.flags;
                            SlotLayer k = key.layers[layer];
                            // SlotLayer.EMPTY is a shared placeholder, so each layer gets its own
                            // nine-entry array before its first frame is written.
                            if (k.frames == SlotLayer.EMPTY) k.frames = new TextureRegion[9];
                            k.frames[direction] = tile;
                            asset.pending.add(new TileClearer(id, key));
                        } else {
                            log.error("Failed to get region for id: {}", Integer.valueOf(id));
                        }
                    }
                }
                // Second pass: non-overlay pixmaps are disposed after use for every dimension, and
                // non-SMALL ones are first wrapped in their own textures. Overlays become
                // sub-regions of a parent frame. For SMALL, every parent is in place after the
                // atlas pass; for other dimensions, a parent exists only if it was created earlier
                // in this loop or before this call.
                for (int slot = 0; slot < slotCount; slot++) {
                    Slot7 key = asset.getSlotAt(dim, slot);
                    int frameCount = key.layers.length;
                    for (byte k = 0; k < frameCount; k++) {
                        for (byte e = 0; e < key.entryCount(k); e++) {
                            BindingType data = key.layers[k].entries[e];
                            if (data == null) continue;
                            short lookupKey = (short)((slot + 1) * 100 + data.direction);
                            if (!data.isOverlay) {
                                // For SMALL this is the same pixmap handed to the atlas in the
                                // first pass, and it is disposed here.
                                Pixmap pixmap = ((Pixmap[])framesBySlot.getOrDefault(lookupKey, null))[k];
                                if (dim != Dimension.SMALL) {
                                    TextureRegion tile = pixmap == null
                                            ? null
                                            : new TextureRegion(new Texture(pixmap));
                                    byte direction = data.direction;
                                    SlotLayer layer = key.layers[k];
                                    if (layer.frames == SlotLayer.EMPTY) layer.frames = new TextureRegion[9];
                                    layer.frames[direction] = tile;
                                }
                                if (pixmap != null) pixmap.dispose();
                                continue;
                            }
                            int offsetX = data.offsetX;
                            int columnX = data.offsetY;
                            TextureRegion parent = asset.getSlotAt(dim, data.sourceDim).getFrame(data.frameIndex, data.maskIndex);
                            if (parent != null) {
                                byte direction = data.direction;
                                // Negative offsets shift the view into the parent (offsetY is held
                                // in columnX), and the size stays that of the parent.
                                TextureRegion tile = new TextureRegion(parent, -offsetX, -columnX, parent.regionWidth, parent.regionHeight);
                                SlotLayer layer = key.layers[k];
                                if (layer.frames == SlotLayer.EMPTY) layer.frames = new TextureRegion[9];
                                layer.frames[direction] = tile;
                            }
                        }
                    }
                }
                // Only after both passes are the slots of this dimension marked ready;
                // getItemFrame and getHairHatFrames check this flag.
                for (int slot = 0; slot < slotCount; slot++) {
                    Slot7 key = asset.getSlotAt(dim, slot);
                    key.ready = true;
                }
            } else {
                // Stage 0: every non-null entry gets its key's pixmap array, created on first
                // sight with one cell per layer of the current slot.
                for (int slot = 0; slot < slotCount; slot++) {
                    Slot7 key = asset.getSlotAt(dim, slot);
                    int frameCount = key.layers.length;
                    for (byte k = 0; k < frameCount; k++) {
                        for (byte e = 0; e < key.entryCount(k); e++) {
                            BindingType data = key.layers[k].entries[e];
                            if (data == null) continue;
                            short lookupKey = (short)((slot + 1) * 100 + data.direction);
                            if (!framesBySlot.containsKey(lookupKey)) {
                                framesBySlot.put(lookupKey, new Pixmap[frameCount]);
                            }
                            // Only HAT entries with direction 0 build the masks that
                            // getHairHatFrames reads.
                            boolean shrinkOnce = cat == EquipSlot.HAT && data.direction == 0;
                            // Overlays load no pixels; in the masked case they copy the source
                            // slot's mask, shifted by their offsets.
                            if (data.isOverlay) {
                                int offsetX = data.offsetX;
                                int columnX = data.offsetY;
                                if (shrinkOnce) {
                                    Slot7 mask = asset.getSlotAt(dim, data.sourceDim);
                                    byte maskIndex = data.maskIndex;
                                    BitSet[] masks = mask.masks;
                                    BitSet baseMask = masks != null && masks.length > maskIndex
                                            ? masks[maskIndex]
                                            : null;
                                    if (baseMask != null) {
                                        // rowCount is the width (sizeX) and columnY is the height.
                                        // Each source bit at (width, column) moves to (width +
                                        // offsetX, column + offsetY). When the target falls
                                        // outside, the source position itself is set, so the edges
                                        // count as covered. Example: sizeX 80, offsetX 2 and width
                                        // 79 give x 81, so the bit at (79, column) is set.
                                        int rowCount = dim.sizeX;
                                        int columnY = dim.sizeY;
                                        BitSet shifted = new BitSet(rowCount * columnY);
                                        for (int column = 0; column < columnY; column++) {
                                            for (int width = 0; width < rowCount; width++) {
                                                int x = offsetX + width;
                                                int y = columnX + column;
                                                if (x < 0 || x >= rowCount || y < 0 || y >= columnY) {
                                                    shifted.set(column * rowCount + width, true);
                                                } else {
                                                    shifted.set(y * rowCount + x, baseMask.get(column * rowCount + width));
                                                }
                                            }
                                        }
                                        key.setMask(k, shifted);
                                    }
                                }
                                continue;
                            }
                            // Non-overlays decode their pixmap now; a null result is still stored
                            // in the array.
                            Pixmap pixmap = loadPixmap(data.pakOffset, data.length);
                            if (pixmap != null && shrinkOnce) {
                                // With blending off, drawPixel replaces the pixel instead of
                                // blending onto it.
                                pixmap.setBlending(Pixmap.Blending.None);
                                int width = pixmap.getWidth();
                                int rowCount = pixmap.getHeight();
                                // The reveal mask sets a bit for each pixel whose low byte is 255,
                                // which is the alpha byte in getPixel's RGBA8888 value, and for
                                // the key color below. Bits are indexed row-major as y * width +
                                // x.
                                BitSet reveal = new BitSet(width * rowCount);
                                for (int column = 0; column < rowCount; column++) {
                                    for (int row = 0; row < width; row++) {
                                        int packed = pixmap.getPixel(row, column);
                                        // the key color is cleared and counted as covered
                                        if (packed == -15428609) {
                                            pixmap.drawPixel(row, column, 0);
                                            reveal.set(column * width + row, true);
                                        } else if ((packed & 255) == 255) {
                                            reveal.set(column * width + row, true);
                                        }
                                    }
                                }
                                key.setMask(k, reveal);
                            }
                            ((Pixmap[])framesBySlot.getOrDefault(lookupKey, null))[k] = pixmap;
                        }
                    }
                }
            }
            // Stage 0 hands the map to stage 1: at once when reloading, otherwise deferred through
            // platformInfo.runLater.
            if (stage == 0) {
                if (reload) {
                    loadSpriteFramesStage(asset, dim, 1, framesBySlot, reload);
                } else {
                    final ArrayMap frames = framesBySlot;
                    ServiceRegistry.platformInfo.runLater(() ->
                            loadSpriteFramesStage(asset, dim, 1, frames, reload));
                }
            }
            // A table with pending work is added to the frame cache lock list once, checked by
            // identity, and is stamped with the current time.
            if (asset.pending.size > 0
                    && !frameCache.lock.contains(asset, true)) {
                asset.lastUpdate = System.currentTimeMillis();
                frameCache.lock.add(asset);
            }
        } catch (Exception e) {
            log.error("Error loading addon sprite frames", e);
        }
    }

    /**
     * A row index outside the table falls back to row 0, while a column outside the row yields
     * null. Example: with five rows, demandCount 7 reads row 0.
     */
    public final TextureRegion getAnimationFrames(Dimension dim, int demandCount, int index) {
        int frame;
        if (demandCount < 0 || demandCount >= animationFrames[dim.index].length) {
            frame = 0;
        } else {
            frame = demandCount;
        }
        TextureRegion[] tiles = animationFrames[dim.index][frame];
        if (index >= 0 && index < tiles.length) return tiles[index];

        return null;
    }

    /**
     * Looks up a frame of one item; -1 or an item without a table yields null. The animator sets
     * the time only when its itemId equals this item, and the time is then cooldown / 1000. Once
     * its pool-1 animation is finished at that time, the animator is sent activate(-1, 0), but
     * this call still uses the finished time. A chosen slot that is not ready clears layerReady,
     * and active marks the slot in use.
     */
    public final TextureRegion getItemFrame(Dimension dim, EquipSlot cat, short itemId,
                                            byte expression, byte group, boolean active, Animator animator) {
        if (itemId == -1) return null;
        TileSlotTable asset = cat.getTable(itemId);
        if (asset == null) return null;
        boolean useAnimator = animator != null && animator.itemId == itemId;
        float elapsed = useAnimator ? animator.cooldown / 1000.0f : animTime;
        if (useAnimator) {
            KeyframeAnimation animation = asset.pools[1] == null
                    ? null
                    : asset.pools[1].animation;
            if (animation != null && animation.isFinished(elapsed))
                animator.activate((short) -1, 0.0f);
        }
        Slot7 slot7 = asset.selectSlot(dim, useAnimator, elapsed);
        if (!slot7.ready) {
            layerReady = false;
        }
        if (active) slot7.setActive(true);
        return slot7.getFrame(group, expression);
    }

    // returns {hair, hat, hair mask} for the given layer group
    public final TextureRegion[] getHairHatFrames(Dimension dim, short hairId, short hatId,
                                                  byte expression, byte group, boolean active,
                                                  Animator animator) {
        // Returns null when both ids are -1 or when a table is missing. The hair is looked up with
        // no animator and the hat with the given one. The hat's animation frame picks which hat
        // slot supplies the mask. The mask entry is null when either slot is not ready or no mask
        // applies.
        if (hatId == -1 && hairId == -1) return null;
        EquipSlot hatCat = EquipSlot.HAT;
        TileSlotTable hatAsset = hatCat.getTable(hatId);
        if (hatAsset == null) return null;

        byte dimIndex = (byte) dim.index;
        if (dimIndex < hatAsset.table.length) {
            short[] hidden = hatAsset.table[dimIndex];
            // binarySearch needs the hidden list sorted ascending. Example: with the list {3, 7,
            // 12}, hair 7 is replaced by 0.
            if (hidden.length != 0 && Arrays.binarySearch(hidden, hairId) >= 0) {
                // hair styles listed by the hat are replaced by style 0
                hairId = 0;
            }
        }
        EquipSlot hairCat = EquipSlot.HAIR;
        TileSlotTable hairAsset = hairCat.getTable(hairId);
        if (hairAsset == null) return null;

        boolean useAnimator = animator != null && animator.itemId == hatId;
        float elapsed = useAnimator ? animator.cooldown / 1000.0f : animTime;
        if (useAnimator) {
            KeyframeAnimation animation = hatAsset.pools[1] == null
                    ? null
                    : hatAsset.pools[1].animation;
            if (animation != null && animation.isFinished(elapsed))
                animator.activate((short) -1, 0.0f);
        }
        // Pool 1 is used when the animator drives the hat, otherwise pool 0; with no pool the
        // frame index is 0.
        byte frameIndex = hatAsset.pools[useAnimator ? 1 : 0] == null
                ? 0
                : (Byte) hatAsset.pools[useAnimator ? 1 : 0].animation
                .getFrame(elapsed);
        if (active) {
            hatAsset.getSlot(dim).setActive(true);
            hairAsset.getSlot(dim).setActive(true);
        }
        // hatBehind holds the hair frame and goes into column 0.
        TextureRegion hatBehind = getItemFrame(dim, hairCat, hairId, expression, group, active, null);

        TextureRegion top = getItemFrame(dim, hatCat, hatId, expression, group, active, animator);
        if (!hatAsset.selectSlot(dim, useAnimator, elapsed).ready || !hairAsset.selectSlot(
                dim, false, elapsed).ready) {
            layerReady = false;
            layerScratch[group][0] = hatBehind;
            layerScratch[group][1] = top;
            layerScratch[group][2] = null;
            return layerScratch[group];
        }
        Slot7 hatSlot = hatAsset.getSlotAt(dim, frameIndex);
        BitSet[] masks = hatSlot.masks;
        BitSet mask = masks != null && masks.length > expression
                ? masks[expression] : null;
        if (mask == null || hatBehind == null) {
            layerScratch[group][0] = hatBehind;
            layerScratch[group][1] = top;
            layerScratch[group][2] = null;
            return layerScratch[group];
        }
        // A blocked expression hides the hair entirely, leaving only the hat.
        if (hatSlot.blocked != null && hatSlot.blocked.length > expression &&
                hatSlot.blocked[expression]) {
            layerScratch[group][0] = null;
            layerScratch[group][1] = top;
            layerScratch[group][2] = null;
            return layerScratch[group];
        }
        // Key layout: 7 bits of dimension index at bit 25, 10 bits of hat id at bit 15, 6 bits of
        // expression at bit 5 and 5 bits of frame index at bit 0; higher bits are dropped.
        // Example: dimension 1, hat 3, expression 2 and frame 0 give 33554432 + 98304 + 64 =
        // 33652800.
        int cacheKey = (dim.index & 0x7F) << 25
                | (hatId & 0x3FF) << 15
                | (expression & 0x3F) << 5
                | (frameIndex & 0x1F);
        TextureRegion composite = (TextureRegion) frameCache.resources.get(cacheKey);
        // Only group 0 builds a missing composite; other groups return whatever is cached,
        // possibly null.
        if (composite == null && group == 0) {
            int pixelCount = dim.sizeX * dim.sizeY;
            if (pixelCount == 0) {
                composite = null;
            } else {
                Pixmap pixmap = new Pixmap(dim.sizeX, dim.sizeY, Pixmap.Format.RGBA8888);
                ByteBuffer pixels = pixmap.getPixels();
                pixels.rewind();
                // Set mask bits get alpha 0 and clear bits alpha 255, and the branch writes
                // whichever side has fewer bits. Example: 6400 pixels with 2000 set bits fill
                // every byte with 255, then zero 2000 alpha bytes.
                if (mask.cardinality() <= pixelCount / 2) {
                    for (int i = 0; i < pixelCount; i++) {
                        pixels.put((byte) -1);
                        pixels.put((byte) -1);
                        pixels.put((byte) -1);
                        pixels.put((byte) -1);
                    }
                    for (int i = mask.nextSetBit(0); i >= 0; i = mask.nextSetBit(i + 1))
                        pixels.put(i * 4 + 3, (byte) 0);
                } else {
                    for (int i = mask.nextClearBit(0); i >= 0 && i < pixelCount; i = mask
                            .nextClearBit(i + 1))
                        pixels.put(i * 4 + 3, (byte) -1);
                    // Only the alpha bytes of clear bits are written here, so the position is
                    // moved to the end by hand to match the other branch.
                    pixels.position(pixelCount * 4);
                }
                // Both fill branches above leave the buffer position at the end of the pixels. Flip resets
                // it before the texture reads the buffer.
                pixels.flip();
                // This texture is the mask that drawHairAndHat binds for the hair. Like the other
                // frames, it gets nearest filtering and edge clamping.
                Texture texture = new Texture(pixmap, false);
                texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
                pixmap.dispose();
                composite = new TextureRegion(texture);
                composite.setRegion(0, 0, texture.getWidth(), texture.getHeight());
            }
            if (composite != null) {
                frameCache.resources.insert(frameCache.resources.insertSlot(cacheKey), composite);
            }
            // An eviction for this key is queued on the hat table even when zero pixels left the
            // composite null.
            hatAsset.pending.add(new CacheEviction(cacheKey));
        }
        layerScratch[group][0] = hatBehind;
        layerScratch[group][1] = top;
        layerScratch[group][2] = composite;
        return layerScratch[group];
    }

    /**
     * Draws hair and hat for one portrait pass. Hair carrying the HAIR_FEATURE_ID flag, or no hat,
     * means only the hair layers are drawn. Otherwise the hair (facing 0) and then the hat (facing
     * 1) are drawn for group BIKE_FRAME_SEQUENCE[animIndex][0] and that group plus 2, skipping
     * plus 1. Example: animIndex 0 gives groups 3 and 5.
     */
    public final void drawHairAndHat(Dimension dim, Batch batch, int x, int y, byte expression,
                                     Appearance appearance, int animIndex) {
        HairMaskShader maskShader = batch.shader;
        EquipSlot hairCat = EquipSlot.HAIR;
        EquipSlot hatCat = EquipSlot.HAT;
        TileSlotTable hairAsset = hairCat.tablesById.get(appearance.computeStat(hairCat));
        if (hairAsset != null && hairAsset.hasFlag(HAIR_FEATURE_ID) || appearance.computeStat(hatCat) == -1) {
            drawSlotLayers(dim, batch, x, y, hairCat, expression, appearance, animIndex);
        } else {
            short hairId = appearance.computeStat(hairCat);
            short hatId = appearance.computeStat(hatCat);
            for (byte facing = 0; facing < 2; facing++) {
                EquipSlot renderCat = facing == 0 ? EquipSlot.HAIR : EquipSlot.HAT;
                for (byte lodStep = 0; lodStep < 3; lodStep++) {
                    if (lodStep != 1) {
                        TextureRegion[] frames = getHairHatFrames(dim, hairId, hatId, expression,
                                (byte) (BIKE_FRAME_SEQUENCE[animIndex][0] + lodStep), true, null);
                        if (frames != null) {
                            TextureRegion tile = frames[facing];
                            if (tile != null) {
                                TextureRegion mask = frames.length == 3 ? frames[2] : null;
                                boolean useMaskShader = mask != null && renderCat == EquipSlot.HAIR;
                                // The batch is flushed before binding the mask so that sprites
                                // queued earlier are not drawn with it. It is flushed again after
                                // the hair tile so that tile draws while the mask is bound, and
                                // then the uniform at hatMaskLoc is reset to 0.
                                if (useMaskShader) {
                                    batch.flush();
                                    maskShader.bindMaskUniforms(mask, tile);
                                }
                                ColorVariant variant;
                                // Only group 0 is colored, and only when the appearance has a
                                // variant for the slot and the slot colors that item; group 2
                                // always draws white.
                                if (lodStep == 0 && (variant = appearance.getEffects(renderCat)) != null) {
                                    boolean usePrimary = renderCat.hasColor(renderCat == EquipSlot.HAIR ? hairId : hatId);
                                    if (usePrimary) {
                                        batch.color.set(variant.color);
                                        batch.packedColor = variant.color.toFloatBits();
                                    } else {
                                        Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                                        batch.packedColor = Color.WHITE_FLOAT_BITS;
                                    }
                                } else {
                                    Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                                    batch.packedColor = Color.WHITE_FLOAT_BITS;
                                }
                                batch.draw(tile, x, y, 0, 0, tile.regionWidth, tile.regionHeight, 1, 1, 0);
                                if (useMaskShader) {
                                    batch.flush();
                                    int mode = maskShader.hatMaskLoc;
                                    ServiceRegistry.shapeRenderer.glUniform1i(mode, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** What LevelLoader (actorFactory) and BuildingNode (sceneFactory) make a trainer's preview billboard with: this renderer. */
    public final AvatarRenderer actorFactory = this, sceneFactory = this;

    /** A trainer's billboard in the team preview: its first portrait (the code doesn't give which image; guess). */
    public final Actor createActor(Appearance appearance) {
        return Actor.create(renderPortraits(appearance)[0].region);
    }

    public final Actor createBillboard(Appearance appearance) {
        return createActor(appearance);
    }

    /**
     * Renders five 80-by-80 expression portraits into consecutive cells of the cache's shared
     * render target and returns regions over them. The cell counter wraps to 0 once it reaches 20,
     * so calls start at cells 0, 5, 10 and 15. The cells of one call are therefore redrawn four
     * calls later, as long as only this method advances frameCount.
     */
    public final Theme[] renderPortraits(Appearance appearance) {
        int count = PORTRAIT_EXPRESSIONS;
        Theme[] out = new Theme[count];
        AvatarRenderCache cache = portraitRenderer;
        if (cache.frameCount >= 20) cache.frameCount = 0;
        cache.beginSmallPass();
        TextureRegion[] tiles = new TextureRegion[count];
        for (byte i = 0; i < tiles.length; i++) {
            int cellIndex = cache.frameCount + i;
            int[] origin = AvatarRenderCache.cellOrigins[cellIndex];
            int x = origin[0];
            int y = origin[1];
            // The scissor box is one pixel larger than the 80-pixel cell on each side, so the
            // clear also wipes the border around the cell.
            ServiceRegistry.textureCache.glScissor(x - 1, y - 1, 82, 82);
            ServiceRegistry.textureCache.glClearColor(1.0f, 0.0f, 1.0f, 0.0f);
            ServiceRegistry.textureCache.glClear(16640);

            AvatarRenderer helper = cache.assets;
            Batch batch = cache.batch;
            // Draw order per pass: face (pass 1 only); legs when the top shows them; gloves when
            // their id is 1; top; back unless it draws on top; facial hair; eyes; hair and hat;
            // then gloves with any other id, and a back that draws on top.
            boolean hasBack = EquipSlot.BACK.drawsOnTop(appearance.computeStat(EquipSlot.BACK));
            // The row is the appearance mode and the column the expression; an unknown mode falls
            // back to row 0.
            TextureRegion face = helper.getAnimationFrames(Dimension.MEDIUM, appearance.mode, i);
            for (int animIndex = 0; animIndex < ANIM_COUNT; animIndex++) {
                if (animIndex == 1 && face != null) {
                    Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                    batch.packedColor = Color.WHITE_FLOAT_BITS;
                    batch.draw(face, x, y, 0, 0, face.regionWidth, face.regionHeight, 1, 1, 0);
                }
                if (EquipSlot.TOP.showsLegs(appearance.computeStat(EquipSlot.TOP)))
                    drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.LEGGINGS, i, appearance, animIndex);
                boolean hasGlovesIcon = appearance.computeStat(EquipSlot.GLOVES) != 1;
                if (!hasGlovesIcon)
                    drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.GLOVES, i, appearance, animIndex);
                drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.TOP, i, appearance, animIndex);
                if (!hasBack)
                    drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.BACK, i, appearance, animIndex);
                drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.FACIAL_HAIR, i, appearance, animIndex);
                drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.EYES, i, appearance, animIndex);
                helper.drawHairAndHat(Dimension.MEDIUM, batch, x, y, i, appearance, animIndex);
                if (hasGlovesIcon)
                    drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.GLOVES, i, appearance, animIndex);
                if (hasBack) drawSlotLayers(Dimension.MEDIUM, batch, x, y, EquipSlot.BACK, i, appearance, animIndex);
            }
            cache.batch.flush();
            tiles[i] = new TextureRegion(cache.smallTarget.getTexture(), x, y,
                    80, 80);
        }
        cache.batch.end();
        Batch batch = cache.batch;
        if (!batch.blendingDisabled) {
            batch.flush();
            batch.blendingDisabled = true;
        }
        ServiceRegistry.textureCache.glDisable(3089);
        cache.smallTarget.end();
        // Advancing by five after the target is ended moves the next call to fresh cells.
        cache.frameCount += count;
        for (byte i = 0; i < out.length; i++) {
            out[i] = new Theme(tiles[i]);
        }
        return out;
    }

    /**
     * Builds a billboard model matrix for an actor and returns the shared modelMatrix. The forward
     * axis points from position toward the upVector argument, the side axis is rotation × forward,
     * and the third axis is forward × side; these three become the quaternion's axes. The
     * translation is the position, unless the wheelchair condition holds (locked, not visible, not
     * hidden, and a bike id MoveTable accepts). In that case a local offset is rotated by the
     * quaternion and added to the position.
     */
    public final Matrix4 buildModelMatrix(Entity2 actor, Vector3 position, Vector3 upVector,
                                          Vector3 rotation) {
        // This changes the caller's position vector; the lift and the facing-3 shifts below remain
        // after the method returns.
        if (actor.isSelectable()) position.y += DEPTH_EPSILON;
        Vector3 F = targetPoint;
        F.x = upVector.x;
        F.y = upVector.y;
        F.z = upVector.z;
        F.sub(position.x, position.y, position.z).nor();
        Vector3 U = eyePosition;
        U.x = rotation.x;
        U.y = rotation.y;
        U.z = rotation.z;
        U.crs(F).nor();
        Vector3 R = viewAxis;
        R.x = F.x;
        R.y = F.y;
        R.z = F.z;
        R.crs(U).nor();
        camera.setFromAxes(false, U.x, R.x, F.x, U.y, R.y, F.y, U.z, R.z, F.z);

        float bobAngle = 0.0f;
        EntityData data = actor.template;
        // At facing 3, an active event rotates the sprite; at about 90 and 270 degrees the
        // position is also shifted, again in the caller's vector.
        if (data.facing == 3) {
            Event3 event = data.resolveModel();
            if (event != null && event.isActive()) {
                bobAngle = event.getRotation();
                if (MathUtils.approxEqual(90.0f, bobAngle)) {
                    position.sub(0.2f, 0.25f, -0.05f);
                } else if (MathUtils.approxEqual(270.0f, bobAngle)) {
                    position.sub(-0.15f, 0.2f, 0.0f);
                }
            }
        }
        // eyePosition is reused: once camera is set, the side axis is no longer needed, so the
        // vector now holds the translation.
        U.x = position.x;
        U.y = position.y;
        U.z = position.z;

        short bikeId = actor.getCommand().computeStat(EquipSlot.BIKE);
        boolean wheelchair = actor.isLocked() && !actor.isVisible() && !actor.isHidden() && MoveTable.isValidTarget(bikeId);
        if (wheelchair) {
            U.x = 0.0f;
            U.y = 0.14f;
            U.z = 0.0f;

            TileSlotTable asset = EquipSlot.BIKE.getTable(bikeId);
            if (asset != null) {
                // Offsets come from MoveTable move data, scaled by -0.01 per unit, and bike 57 at
                // heading 2 or 3 adds 2 more units in y. Example: data {3, 4} plus that extra 2
                // adds (-0.03, -0.06, 0).
                if (bikeId == 57 || bikeId == 62 || bikeId == 67) {
                    int offsetX = 0;
                    byte heading;
                    if (bikeId == 57 && ((heading = actor.template.rotation) == 2 || heading == 3))
                        offsetX = 2;
                    short anchorId = getBikeSpriteId(actor);
                    byte[] raw = MoveTable.getMoveData(actor.template.rotation, bikeId, anchorId);
                    U.add(raw[0] * -0.01F, (offsetX + raw[1]) * -0.01F,
                            0.0f);
                } else {
                    MoveController controller = actor.pathing;
                    long animElapsed = controller.timeSinceInput;
                    long moveElapsed = controller.idleTime;
                    // Other rides bob. Non-marker rides rise 0.01 on frames 1, 2 and 4 of their
                    // pool-0 animation at animTime. Marker rides, with idle under 400 ms, rise
                    // 0.01 in phase 2 and 0.02 in phase 3 of the 200 ms phases that follow the
                    // first 200 ms after input.
                    if (!MoveTable.isMarker(bikeId)) {
                        float animTime2 = animTime;
                        KeyframeAnimation animation = asset.pools[0] == null
                                ? null
                                : asset.pools[0].animation;
                        byte frame = 0;
                        if (animation != null)
                            frame = (Byte) animation.getFrameAt(animTime2, true);
                        if (frame == 1 || frame == 2 || frame == 4) U.y += 0.01f;
                    } else if (moveElapsed < 400L) {
                        switch ((int)((animElapsed - 200L) / 200L % 4L)) {
                            case 2:
                                U.add(0.0f, 0.01f, 0.0f);
                                break;
                            case 3:
                                U.add(0.0f, 0.02f, 0.0f);
                                break;
                        }
                    }
                }
            }
            // The offset is in the billboard's local axes, so it is rotated before the world
            // position is added.
            U.mul(camera);
            U.add(position.x, position.y, position.z);
        }
        // The matrix gets U as translation, camera as rotation and pixelScale as scale. A nonzero
        // bob angle is then applied as a rotation in degrees about the model's own Z axis.
        modelMatrix.set(U, camera, pixelScale);
        if (!MathUtils.approxEqual(bobAngle, 0.0f))
            modelMatrix.rotate(Vector3.Z, bobAngle);
        return modelMatrix;
    }

    /**
     * Marks inactive the SMALL slot of every listed item that has a table; ids without a table are
     * skipped.
     */
    public static void setPartsVisible(EquipSlot slot, short[] itemIds) {
        for (short itemId : itemIds) {
            TileSlotTable table = slot.getTable(itemId);
            if (table != null) {
                table.getSlot(Dimension.SMALL).setActive(false);
            }
        }
    }

    /**
     * Draws groups 0 and 2 of one slot for a pass, using frame BIKE_FRAME_SEQUENCE[animIndex][0] +
     * group, so animIndex 1 draws frames 0 and 2. Only group 0 takes the appearance's variant
     * color, and only when the table is available; everything else draws white. A missing item,
     * table or slot draws nothing; otherwise the slot is marked active first.
     */
    public static void drawSlotLayers(Dimension dim, Batch batch, int x, int y,
                                      EquipSlot cat, byte expression, Appearance appearance,
                                      int animIndex) {
        short itemId = appearance.computeStat(cat);
        if (itemId == -1) return;
        TileSlotTable asset = cat.getTable(itemId);
        if (asset == null) return;
        Slot7 slot7 = asset.getSlot(dim);
        if (slot7 == null) return;
        slot7.setActive(true);
        for (byte group = 0; group < 3; group++) {
            if (group == 1) continue;
            int frame = BIKE_FRAME_SEQUENCE[animIndex][0] + group;
            TextureRegion tile = slot7.getFrame((byte) frame, expression);
            if (tile != null) {
                ColorVariant variant = group == 0
                        ? appearance.getEffects(cat)
                        : null;
                if (group == 0 && variant != null && asset.isAvailable()) {
                    batch.color.set(variant.color);
                    batch.packedColor = variant.color.toFloatBits();
                } else {
                    Color.abgr8888ToColor(batch.color, Color.WHITE_FLOAT_BITS);
                    batch.packedColor = Color.WHITE_FLOAT_BITS;
                }
                batch.draw(tile, x, y, 0, 0, tile.regionWidth, tile.regionHeight, 1, 1, 0);
            }
        }
    }

    /**
     * Returns the bike variant id the actor shows now, 0 when the actor is not locked, and any
     * unlisted id unchanged. The timers are paired as in drawItemLayers. Example for 17: 150 ms
     * since input gives 21. At 450 ms with idle under 400, the phase is (250 / 200) % 4 = 1, which
     * gives 19.
     */
    public static short getBikeSpriteId(Entity2 actor) {
        if (!actor.isLocked()) return 0;
        short bikeId = actor.getCommand().computeStat(EquipSlot.BIKE);
        MoveController controller = actor.pathing;
        long animElapsed = controller.timeSinceInput;
        long moveElapsed = controller.idleTime;
        switch (bikeId) {
            case 12:
            case 51: {
                // Ids 12 and 51 cycle through IDS_13_16, one step per 200 ms since input.
                return MoveTable.IDS_13_16[(int)(animElapsed / 200L % 4)];
            }
            case 17: {
                if (animElapsed < 200L) return 21;
                if (moveElapsed < 400L) {
                    switch ((int)((animElapsed - 200L) / 200L % 4L)) {
                        case 0:
                            return 18;
                        case 1:
                            return 19;
                        case 2:
                            return 20;
                        case 3:
                            return 19;
                        default:
                            return bikeId;
                    }
                } else if (moveElapsed < 600L) {
                    return 22;
                }
                return bikeId;
            }
            case 40: {
                if (animElapsed < 200L) return 44;
                if (moveElapsed < 400L) {
                    switch ((int)((animElapsed - 200L) / 200L % 4L)) {
                        case 0:
                            return 41;
                        case 1:
                            return 42;
                        case 2:
                            return 43;
                        case 3:
                            return 42;
                        default:
                            return bikeId;
                    }
                } else if (moveElapsed < 600L) {
                    return 45;
                }
                return bikeId;
            }
            case 28:
            case 30: {
                // Ids 28 and 30 advance to the next id within 250 ms of idle; otherwise they fall
                // through to the final return of the id itself.
                if (moveElapsed < 250L) return (short)(bikeId + 1);
                break;
            }
            case 57: {
                if (moveElapsed < 400L) {
                    switch (actor.getStateMachine().getPose()) {
                        case 0:
                            return 58;
                        case 1:
                            return 59;
                        case 2:
                            return 60;
                        case 3:
                            return 61;
                    }
                }
                return 57;
            }
            case 62: {
                if (moveElapsed < 400L) {
                    switch (actor.getStateMachine().getPose()) {
                        case 0:
                            return 63;
                        case 1:
                            return 64;
                        case 2:
                            return 65;
                        case 3:
                            return 66;
                    }
                }
                return 62;
            }
            case 67: {
                if (moveElapsed < 400L) {
                    switch (actor.getStateMachine().getPose()) {
                        case 0:
                            return 68;
                        case 1:
                            return 69;
                        case 2:
                            return 70;
                        case 3:
                            return 71;
                    }
                }
                return 67;
            }
            case 52: {
                if (animElapsed < 200L) return 53;
                if (moveElapsed < 400L) {
                    switch ((int)((animElapsed - 200L) / 200L % 4L)) {
                        case 0:
                            return 54;
                        case 1:
                        case 3:
                            return 55;
                        case 2:
                            return 56;
                        default:
                            return bikeId;
                    }
                } else if (moveElapsed < 600L) {
                    return 53;
                }
                return bikeId;
            }
        }
        return bikeId;
    }
}
