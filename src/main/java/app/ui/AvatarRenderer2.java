/*
 * Draws a layered avatar into a Batch: a body sprite plus one sprite stack per equipment slot.
 * Each slot's item and colour come from per-slot overrides (itemIds, colorVariants, levels) when
 * set. Otherwise they come from the first non-null owner source, tried in the order entity,
 * slotState, sourceHolder. drawBody lays out one or three views and calls drawPose for each.
 * drawPose settles the frame and draw order, then for layers 0 to 2 draws the body and the slots
 * through drawSlot, which goes to drawItemLayer or drawEffect and ends in drawPart. The static
 * scratchRegion and scratchColor are shared by every instance and overwritten on each use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

public final class AvatarRenderer2 {
    /**
     * The two parts drawn when the HAT slot is drawn, hair first and then hat, both through the
     * mask path in drawSlot.
     */
    public static final EquipSlot[] hairSlots = {EquipSlot.HAIR, EquipSlot.HAT};
    /**
     * Offsets added to the first entry of the layer sequence, in this draw order; each value also
     * indexes the three-entry maskTextures cache.
     */
    public static final byte[] variantOrder = {0, 2, 1};
    /**
     * Shared by all instances; drawPose points it at a cropped copy of the body region before
     * drawing it.
     */
    public static final TextureRegion scratchRegion = new TextureRegion();

    /**
     * Assigned 1 in the static block; mode is initialised to it, so drawBody spreads its three
     * views along x.
     */
    public static final byte MODE_BACK;

    /**
     * Shared buffer that drawPart fills with the tint times the slot's colour variant before
     * handing it to the batch.
     */
    public static final Color scratchColor = new Color();

    /**
     * Widget whose x and y are added to every draw position.
     */
    public Widget3 host;

    /**
     * Last fallback owner in getItemId and getColorVariant; its host's values, flags and kinds
     * arrays are indexed by slot index.
     */
    public SourceHolder sourceHolder;

    /**
     * Taken from GameGlobals.profile; supplies the body, item and hair/hat frames for the current
     * dimension.
     */
    public final AvatarRenderer renderer;

    /**
     * Picks the body frames in getAnimationFrames; at -1 the body and head are drawn black and
     * every colour variant resolves to 0.
     */
    public byte rank;
    /** ToggleTask flips it; the code doesn't give this field nor anything that reads it. */
    public boolean enabled = true;

    /**
     * Defaults to SMALL; MEDIUM makes drawBody draw a single pose, only SMALL lets the back and
     * bike be drawn in front, and LARGE changes the body crop.
     */
    public Dimension dimension;

    /**
     * Per-slot item override indexed by EquipSlot index; -1 means use the owner source.
     */
    public short[] itemIds;

    /**
     * Per-slot colour override: -1 defers to the owner source, -2 cycles through the animation
     * variants, other values are used as is.
     */
    public byte[] colorVariants;

    /**
     * Per-slot upgrade level that getItemId feeds to MoveTable.findNextMove for overridden items.
     */
    public byte[] levels;

    /**
     * First owner source consulted when a slot has no override.
     */
    public Entity entity;

    /**
     * Final and always equal to MODE_BACK, so the vertical layout branch in drawBody is not taken.
     */
    public final byte mode = MODE_BACK;

    /**
     * While false, drawPose and drawFace call updateTint on every call.
     */
    public boolean initialized;

    /**
     * Clock.time of the last updateTint that advanced the animators; starting at -1 lets the first
     * call advance them.
     */
    public long lastTick;

    public final Color tintColor;

    /**
     * Second owner source; its slotIds, levels and counts arrays are indexed by the slot's
     * statIndex, not its index.
     */
    public SlotState slotState;

    /**
     * Multiplies every region's width and height and the bike body offsets; defaults to 3.
     */
    public int scale;

    /**
     * Base x used by drawBody; resetOffset sets it to -17 and offsetY to -14.
     */
    public int offsetX;

    public int offsetY;

    /**
     * Selects the stance table in drawBody: 3 uses TS_TABLES, 4 uses VP_TABLES, anything else uses
     * IE_TABLES row pose*3 + view.
     */
    public int pose;

    /**
     * Slot most recently set by setItemFull or the slot constructor. It is the target of
     * setColorVariant and setComparison, and when it is BIKE with pose 0 drawBody uses rows 6 to
     * 8.
     */
    public EquipSlot lastSlot;

    /**
     * When true, the HAT slot draws only the hair, without the hat or mask.
     */
    public boolean skipMask;

    /**
     * Frames in this set let the back and bike be drawn after the other slots in SMALL, and keep
     * the gloves before the top.
     */
    public final HiddenIdSet hiddenIds;

    /**
     * One per Animator.createAll entry; the HAT entry is passed to getHairHatFrames, and
     * updateTint advances every cooldown.
     */
    public final Animator[] animators;

    /**
     * Per-call cache of hair/hat frames, one entry per variantOrder offset; drawSlot clears it
     * before each hat draw.
     */
    public final TextureRegion[][] maskTextures;


    //region Constructors

    public AvatarRenderer2(Widget3 host, SlotState slotState) {
        // Delegates first so the override arrays exist and hold -1 before anything else is set.
        this(host);

        this.slotState = slotState;

        // Without a slot state the player is used as owner; if there is no player, rank is 0 and
        // every slot resolves to -1.
        if (slotState == null) {
            Entity player = GameGlobals.gameWorld.getPlayer();
            entity = player;
            rank = player == null ? (byte) 0 : player.getCommand().getBaseStats().getRank();
        } else {
            // Rank comes from the slot state's flags, and entity stays null so getItemId reaches
            // slotState.
            this.rank = slotState.getFlags();
            entity = null;
        }
    }

    public AvatarRenderer2(Widget3 host, Entity entity) {
        this(host);

        // A null entity is replaced by the world's player, but only when a world exists.
        if (entity == null) {
            EntityManager2 world = GameGlobals.gameWorld;
            if (world != null) {
                entity = world.getPlayer();
            }
        }

        this.host = host;
        this.entity = entity;
        // With no entity at all, rank keeps its default of 0.
        if (entity == null) {
            return;
        }

        this.rank = entity.getCommand().getBaseStats().getRank();
    }

    public AvatarRenderer2(Widget3 host, SourceHolder sourceHolder) {
        this(host);

        this.sourceHolder = sourceHolder;
        // Rank is read through getHost(), while the getters later read the holder's host field
        // directly.
        this.rank = sourceHolder.getHost().getRank();
    }

    public AvatarRenderer2(Widget3 host, byte rank) {
        this(host);
        this.rank = rank;
    }

    public AvatarRenderer2(Widget3 host) {
        // The arrays are sized to every EquipSlot and indexed by its index. -1 below means no
        // override, so getters fall through to the owner sources.
        this.itemIds = new short[EquipSlot.VALUES.length];
        this.colorVariants = new byte[EquipSlot.VALUES.length];
        this.levels = new byte[EquipSlot.VALUES.length];

        this.tintColor = new Color();
        this.scale = 3;
        this.dimension = Dimension.SMALL;
        this.lastSlot = null;
        this.skipMask = false;
        this.offsetX = 0;
        this.offsetY = 0;
        this.pose = 0;
        this.lastTick = -1L;
        // Frame numbers consulted by drawPose when choosing draw order for the back, bike and
        // gloves.
        this.hiddenIds = new HiddenIdSet(Arrays.asList(1, 5, 6, 12, 13, 14, 19, 23, 24));
        this.animators = Animator.createAll();
        this.maskTextures = new TextureRegion[3][];
        this.host = host;
        this.renderer = GameGlobals.profile;

        for (EquipSlot eyesKind : EquipSlot.VALUES) {
            this.itemIds[eyesKind.getIndex()] = -1;
            this.colorVariants[eyesKind.getIndex()] = -1;
            this.levels[eyesKind.getIndex()] = 0;
        }
    }

    /**
     * Overrides one slot's item with level 0 and colour -1, so the colour still comes from the
     * owner; a null slot also leaves lastSlot null.
     */
    public AvatarRenderer2(Widget3 host, Entity entity, EquipSlot slot, short itemId) {
        this(host, entity);
        this.lastSlot = slot;
        if (slot != null) {
            this.itemIds[slot.getIndex()] = itemId;
        }
    }

    //endregion
    static {
        MODE_BACK = 1;
    }

    /**
     * Draws one slot for one layer. HAT combines hair and hat through the mask shader; any other
     * slot draws three item layers in the order BIKE_FRAME_SEQUENCE gives for that layer.
     */
    public final void drawSlot(Batch batch, EquipSlot eyesKind, byte frame, int x, int y, int layer) {
        // the hat is drawn together with the hair through the mask shader
        if (eyesKind == EquipSlot.HAT) {
            EquipSlot hairKind = EquipSlot.HAIR;
            short hairId = this.getItemId(hairKind);
            short hatId = this.getItemId(eyesKind);
            TileSlotTable hairSlot = hairKind.getTable(hairId);
            // Falls back to hair alone when masking is skipped, when the hair table has flag
            // 65536, or when no hat is worn. The recursive call then takes the three-layer branch.
            if (skipMask || hairSlot != null && hairSlot.hasFlag(65536) || hatId == -1) {
                drawSlot(batch, hairKind, frame, x, y, layer);
                return;
            }

            HairMaskShader maskShader = batch.shader;
            // Clears frames left from the previous hat draw so each variant is fetched once for
            // this call only.
            Arrays.fill(maskTextures, null);

            for (EquipSlot part : hairSlots) {
                for (byte variant : variantOrder) {
                    int partIndex = part == EquipSlot.HAIR ? 0 : 1;
                    // The layer passed to the renderer is the sequence's first entry plus the
                    // offset; for example, a first entry of 3 with offset 2 gives layer 5, which
                    // drawPart draws without colour.
                    byte combinedLayer = (byte) (AvatarRenderer.BIKE_FRAME_SEQUENCE[layer][0] + variant);
                    if (maskTextures[variant] == null) {
                        maskTextures[variant] = this.renderer.getHairHatFrames(this.dimension, hairId, hatId, frame, combinedLayer, true, this.animators[EquipSlot.HAT.index]);
                    }

                    TextureRegion[] frames = maskTextures[variant];
                    if (frames != null && frames[partIndex] != null) {
                        // Only a three-entry result carries a mask, in position 2; entries 0 and 1
                        // are the hair and hat regions.
                        TextureRegion mask = frames.length == 3 ? frames[2] : null;
                        boolean bindMask = mask != null && part == EquipSlot.HAIR;
                        // The mask is bound only for the hair part. The batch is flushed first so
                        // quads already queued are drawn with the earlier shader state.
                        if (bindMask) {
                            batch.flush();
                            maskShader.bindMaskUniforms(mask, maskTextures[variant][partIndex]);
                            ServiceRegistry.textureCache.glActiveTexture(0x84C0);
                        }

                        drawPart(batch, part, maskTextures[variant][partIndex], x, y, combinedLayer);
                        // Flushes again so the masked hair is drawn before hatMaskLoc is reset to
                        // 0 for later quads.
                        if (bindMask) {
                            batch.flush();
                            ServiceRegistry.shapeRenderer.glUniform1i(maskShader.hatMaskLoc, 0);
                        }
                    }
                }
            }

            return;
        }

        // Non-hat slots draw three layers in the order BIKE_FRAME_SEQUENCE lists for this pass.
        byte[] order = AvatarRenderer.BIKE_FRAME_SEQUENCE[layer];
        drawItemLayer(batch, eyesKind, frame, x, y, order[0]);
        drawItemLayer(batch, eyesKind, frame, x, y, order[1]);
        drawItemLayer(batch, eyesKind, frame, x, y, order[2]);
    }

    /**
     * Draws a special-move bike item and its overlay. drawPose calls it once with inFront false
     * before the layers and once with true after them.
     */
    public final void drawEffect(Batch batch, EquipSlot kind, short itemId, byte frame, int x, int y, boolean inFront) {
        boolean drawOverlay = true;
        // On these frames the overlay goes behind the item; on all others it goes in front.
        switch (frame) {
            case 18:
            case 20:
            case 21:
            case 22:
            case 25:
            case 26:
                drawOverlay = false;
                break;
            default:
                break;
        }

        short overlayId = 0;
        // animated items cycle through three frames
        switch (itemId) {
            case 17:
                switch ((int) (Clock.time / 200L % 4L)) {
                    case 0:
                        itemId = 18;
                        overlayId = 23;
                        break;
                    case 1:
                    case 3:
                        itemId = 19;
                        overlayId = 24;
                        break;
                    case 2:
                        itemId = 20;
                        overlayId = 25;
                        break;
                    default:
                        break;
                }
                break;
            case 40:
                switch ((int) (Clock.time / 200L % 4L)) {
                    case 0:
                        itemId = 41;
                        overlayId = 46;
                        break;
                    case 1:
                    case 3:
                        itemId = 42;
                        overlayId = 47;
                        break;
                    case 2:
                        itemId = 43;
                        overlayId = 48;
                        break;
                    default:
                        break;
                }
                break;
            default:
                // Other items keep their id and take the overlay for the current 200 ms phase.
                overlayId = MoveTable.IDS_13_16[(int) (Clock.time / 200L % 4)];
        }

        // The overlay is drawn behind the item only on the back pass for a suppressed frame; the
        // front pass draws it on every other frame, so each frame gets one overlay.
        if (!inFront && drawOverlay == inFront) {
            drawPart(batch, kind, this.renderer.getItemFrame(this.dimension, kind, overlayId, frame, (byte) 0, true, null), x, y, (byte) 0);
        }

        byte layer;
        // The front pass uses layer 0, and the back pass uses layer 2, which drawPart draws
        // without the colour variant.
        if (inFront) {
            layer = 0;
        } else {
            layer = 2;
        }

        drawPart(batch, kind, this.renderer.getItemFrame(this.dimension, kind, itemId, frame, layer, true, null), x, y, layer);
        if (inFront && drawOverlay == inFront) {
            drawPart(batch, kind, this.renderer.getItemFrame(this.dimension, kind, overlayId, frame, (byte) 0, true, null), x, y, (byte) 0);
        }
    }

    /**
     * Draws one layer of a slot's item, swapping animated bike ids for their current frame id
     * first.
     */
    public final void drawItemLayer(Batch batch, EquipSlot eyesKind, byte frame, int x, int y, byte layer) {
        short itemId = this.getItemId(eyesKind);
        if (eyesKind == EquipSlot.BIKE) {
            switch (itemId) {
                // Bike 52 cycles 54, 55, 56, 55 in 200 ms steps.
                case 52:
                    switch ((int) (Clock.time / 200L % 4L)) {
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
                        default:
                            break;
                    }
                    break;
                case 57:
                case 62:
                case 67:
                    // Adds 1 plus the 160 ms phase; for example, 57 at Clock.time 480 gives
                    // 480/160 % 4 = 3, so item 61.
                    itemId = (short) (int) (Clock.time / 160L % 4L + (itemId + 1));
                    break;
                default:
                    break;
            }
        }

        drawPart(batch, eyesKind, this.renderer.getItemFrame(this.dimension, eyesKind, itemId, frame, layer, true, null), x, y, layer);
    }

    /**
     * Sets the batch colour and draws region at host position plus x, y, scaled; null regions are
     * skipped.
     */
    public final void drawPart(Batch batch, EquipSlot kind, TextureRegion region, int x, int y, byte layer) {
        if (region == null) {
            return;
        }

        // layers 2, 5 and 8 are drawn without the item's colour variant
        if (layer != 2 && layer != 5 && layer != 8) {
            ColorVariant variant = ColorVariant.fromId(this.getColorVariant(kind));
            Color color = scratchColor;
            color.set(this.tintColor);
            color.mul(variant.color);
            // Both the colour and its packed form are set so the batch sees the same colour either
            // way.
            batch.color.set(color);
            batch.packedColor = color.toFloatBits();
        } else {
            Color color = this.tintColor;
            batch.color.set(color);
            batch.packedColor = color.toFloatBits();
        }
        batch.draw(region, this.host.x + x, this.host.y + y, region.regionWidth * this.scale, region.regionHeight * this.scale);
    }

    public final void setSkipMask(boolean skip) {
        this.skipMask = skip;
    }

    public final void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Sets the colour override of lastSlot, including -1 to defer to the owner and -2 to cycle;
     * does nothing until a slot is chosen.
     */
    public final void setColorVariant(byte variant) {
        if (this.lastSlot == null) {
            return;
        }
        this.colorVariants[lastSlot.index] = variant;
    }

    /**
     * PreviewWidget's call: the level the previewed item is shown at (its slot's level), for the
     * slot setColorVariant changes; getItemId turns it into the upgraded item. Like
     * setColorVariant, it does nothing until a slot is chosen.
     */
    public final void setComparison(byte level) {
        if (this.lastSlot == null) {
            return;
        }
        this.levels[lastSlot.index] = level;
    }

    /**
     * Resolves a slot's item: the override (upgraded by its level), then the entity's computeStat,
     * then the slot state by statIndex, then the board of the source holder; -1 when none applies.
     */
    public final short getItemId(EquipSlot eyesKind) {
        byte index = eyesKind.index;
        short itemId = itemIds[index];
        if (itemId != -1) {
            byte level = levels[index];
            // An upgrade is applied only when findNextMove returns more than MoveTable.NONE;
            // otherwise the stored id stays.
            if (MoveTable.findNextMove(level, eyesKind, itemId) > MoveTable.NONE) {
                itemId = MoveTable.findNextMove(level, eyesKind, itemId);
            }
            return itemId;
        }
        Entity owner = entity;
        if (owner != null) {
            return owner.getCommand().computeStat(eyesKind);
        }
        SlotState state = slotState;
        if (state != null) {
            byte statIndex = eyesKind.statIndex;
            short stateItemId;
            // Slots with statIndex -1 have no slot state entry and resolve to -1.
            if (statIndex > -1) {
                stateItemId = state.slotIds[statIndex];
                byte level = state.levels[statIndex];
                if (level != 0 && MoveTable.findNextMove(level, eyesKind, stateItemId) > MoveTable.NONE) {
                    stateItemId = MoveTable.findNextMove(level, eyesKind, stateItemId);
                }
            } else {
                stateItemId = -1;
            }
            return stateItemId;
        }
        SourceHolder holder = this.sourceHolder;
        if (holder != null) {
            BoardState board = holder.host;
            short boardItemId = board.values[index];
            byte level = board.flags[index];
            // Board items are upgraded only for a positive level.
            if (level > 0 && MoveTable.findNextMove(level, eyesKind, boardItemId) > MoveTable.NONE) {
                return MoveTable.findNextMove(level, eyesKind, boardItemId);
            }
            return boardItemId;
        }
        return (short) -1;
    }

    /**
     * Resolves a slot's colour variant id: 0 for rank -1 or items without colour, then the
     * override, then the owner sources, else 0.
     */
    public final byte getColorVariant(EquipSlot eyesKind) {
        if (rank == -1) {
            return 0;
        }
        if (!eyesKind.hasColor(getItemId(eyesKind))) {
            return 0;
        }
        byte index = eyesKind.index;
        byte colorVariant = colorVariants[index];
        // -2 cycles through all variants
        if (colorVariant == -2) {
            ColorVariant[] values = ColorVariant.animationFrames;
            // Cycles on the system clock every 150 ms, not on Clock.time like the item animations.
            return values[(int) (System.currentTimeMillis() / 150L % values.length)].id;
        }
        if (colorVariant != -1) {
            return colorVariant;
        }
        Entity owner = entity;
        if (owner != null) {
            return owner.getCommand().getEffects(eyesKind).id;
        }
        SlotState state = slotState;
        if (state != null) {
            byte statIndex = eyesKind.statIndex;
            // Slots without a stat index give -1 here rather than 0.
            return statIndex > -1 ? state.counts[statIndex] : (byte) -1;
        }
        SourceHolder holder = sourceHolder;
        if (holder != null) {
            return holder.host.kinds[index];
        }
        return 0;
    }

    /** SpriteLabel's size step of the avatar: the scale it is drawn at. */
    public final void setSpriteIndex(int index) {
        setScale(index);
    }

    /** SpriteLabel's form: the avatar in its current pose at x, y. */
    public final void render(Batch batch, int x, int y) {
        drawPose(batch, (byte) this.pose, x, y);
    }

    /**
     * Draws the avatar at offsetX, offsetY: one pose for MEDIUM, else three views.
     */
    public final void drawBody(Batch batch) {
        int x = offsetX;
        int y = offsetY;
        if (dimension == Dimension.MEDIUM) {
            drawPose(batch, CodeTables2.ND_TABLE[CodeTables2.SIZE_B.next()], x, y);
            return;
        }

        // three views, 84 pixels apart
        for (byte dir = 0; dir < 3; dir++) {
            if (mode == MODE_BACK) {
                // For example, view 2 with offsetX -17 is drawn at x 151.
                x = dir * 84 + offsetX;
            } else {
                y = dir * 84 + offsetY;
            }

            byte row;
            // With a bike last set and pose 0, rows 6 to 8 are used instead of 0 to 2.
            if (lastSlot == EquipSlot.BIKE && pose == 0) {
                row = (byte) (dir + 6);
            } else {
                row = dir;
            }

            byte stanceIndex;
            if (pose == 3) {
                stanceIndex = CodeTables2.TS_TABLES[row][CodeTables2.SIZE_C.next()];
            } else if (pose == 4) {
                stanceIndex = CodeTables2.VP_TABLES[row][CodeTables2.SIZE_D.next()];
            } else {
                // For example, pose 2 in view 1 reads IE_TABLES row 7.
                stanceIndex = CodeTables2.IE_TABLES[pose * 3 + row][CodeTables2.SIZE_A.next()];
            }

            drawPose(batch, stanceIndex, x, y);
        }
    }

    /**
     * Draws the body and every slot for one frame at x, y. It first adjusts position and frames
     * for the worn bike and back, then layers 0 to 2.
     */
    public final void drawPose(Batch batch, byte frame, int x, int y) {
        if (!this.initialized) {
            this.updateTint();
        }

        EquipSlot bikeKind = EquipSlot.BIKE;
        short itemId = this.getItemId(bikeKind);
        // animated bikes shift the body
        if (itemId == 57 || itemId == 62 || itemId == 67) {
            // Same frame formula as drawItemLayer, so the body offset matches the bike frame
            // drawn.
            short animatedId = (short) (int) (Clock.time / 160L % 4L + (itemId + 1));
            int row = -1;
            // Riding frames fall into three rows, one per base frame 18, 19 or 20; other frames
            // get no offset.
            switch (frame) {
                case 18:
                case 21:
                case 22:
                    row = 0;
                    break;
                case 19:
                case 23:
                case 24:
                    row = 1;
                    break;
                case 20:
                case 25:
                case 26:
                    row = 2;
                    break;
                default:
                    break;
            }

            if (row > -1) {
                byte[] moveData = MoveTable.getMoveData((byte) row, itemId, animatedId);
                // Move data is in unscaled pixels, so it is multiplied by scale like the sprites.
                x = moveData[0] * this.scale + x;
                y = moveData[1] * this.scale + y;
            }
        }

        EquipSlot backKind = EquipSlot.BACK;
        short backItemId = this.getItemId(backKind);
        short bikeItemId = this.getItemId(bikeKind);
        short topItemId = this.getItemId(EquipSlot.TOP);

        // The back and bike are drawn after the other slots only in SMALL, for items that draw on
        // top, on frames in hiddenIds.
        boolean backInFront = this.dimension == Dimension.SMALL && backItemId != -1 && backKind.drawsOnTop(backItemId) && hiddenIds.contains(frame);
        boolean bikeInFront = this.dimension == Dimension.SMALL && bikeItemId != -1 && bikeKind.drawsOnTop(bikeItemId) && hiddenIds.contains(frame);

        byte bikeFrame;
        // For these bikes on riding frames 18 to 26, the body uses base frame 18, 19 or 20. For
        // example, frame 23 makes the body use 19 while bike 2 keeps 23.
        switch (bikeItemId) {
            case 2:
            case 12:
            case 17:
            case 28:
            case 30:
            case 40:
            case 51:
            case 57:
            case 62:
            case 67:
                if (frame >= 18 && frame <= 26) {
                    byte baseFrame;
                    switch (frame) {
                        case 18:
                        case 21:
                        case 22:
                            baseFrame = 18;
                            break;
                        case 19:
                        case 23:
                        case 24:
                            baseFrame = 19;
                            break;
                        default:
                            baseFrame = 20;
                            break;
                    }
                    // These animated bikes use the base frame for the bike too.
                    if (bikeItemId == 17 || bikeItemId == 40 || bikeItemId == 57 || bikeItemId == 62 || bikeItemId == 67) {
                        frame = baseFrame;
                    }

                    // Special-move bikes draw their back pass here, before any layer.
                    if (MoveTable.isSpecialMove(bikeItemId)) {
                        this.drawEffect(batch, bikeKind, bikeItemId, frame, x, y, false);
                    }
                    bikeFrame = frame;
                    frame = baseFrame;
                    break;
                }
                // falls through
            default:
                // Marker bikes bob y by 0, 0, -1, -2 over the 200 ms phases; the body moves to
                // frames 27 to 29 and the bike to 18 to 20.
                if (MoveTable.isMarker(bikeItemId) && frame >= 18 && frame <= 26) {
                    int phase = (int) (Clock.time / 200L % 4L);
                    if (phase == 2) {
                        --y;
                    } else if (phase == 3) {
                        y -= 2;
                    }

                    switch (frame) {
                        case 18:
                        case 21:
                        case 22:
                            frame = 27;
                            bikeFrame = 18;
                            break;
                        case 19:
                        case 23:
                        case 24:
                            frame = 28;
                            bikeFrame = 19;
                            break;
                        default:
                            frame = 29;
                            bikeFrame = 20;
                            break;
                    }
                } else {
                    bikeFrame = frame;
                }
                break;
        }

        // The body is drawn only in layer 1, so slots drawn in layer 0 sit behind it.
        for (int layer = 0; layer < 3; layer++) {
            TextureRegion body;
            if (layer == 1 && (body = renderer.getAnimationFrames(dimension, rank, frame)) != null) {
                Color color;
                if (rank == -1) {
                    color = Color.BLACK;
                } else {
                    color = this.tintColor;
                }
                batch.color.set(color);
                batch.packedColor = color.toFloatBits();

                // this top hides the lower part of the body
                int cropHeight = 0;
                // Top 182 crops 28 rows in LARGE, and 18 rows in SMALL on frame 17 only.
                if (topItemId == 182) {
                    Dimension current = this.dimension;
                    if (current == Dimension.LARGE) {
                        cropHeight = 28;
                    } else if (current == Dimension.SMALL && frame == 17) {
                        cropHeight = 18;
                    }
                }

                if (cropHeight > 0) {
                    TextureRegion region = scratchRegion;
                    region.texture = body.texture;
                    // Keeps the body's origin and width and drops the last cropHeight rows; a
                    // 40-row body with crop 18 draws 22 rows.
                    region.setRegion(body.getRegionX(), body.getRegionY(), body.regionWidth, body.regionHeight - cropHeight);
                    body = region;
                }

                batch.draw(body, this.host.x + x, this.host.y + y, body.regionWidth * this.scale, body.regionHeight * this.scale);
            }

            drawSlot(batch, EquipSlot.FISHING_ROD, frame, x, y, layer);
            // The bike goes behind the other slots unless it is drawn in front or is a special
            // move, which drawEffect handles.
            if (!bikeInFront && !MoveTable.isSpecialMove(bikeItemId)) {
                this.drawSlot(batch, EquipSlot.BIKE, bikeFrame, x, y, layer);
            }

            EquipSlot topKind = EquipSlot.TOP;
            short currentTopId = this.getItemId(topKind);
            TileSlotTable topSlot = topKind.tablesById.get(currentTopId);
            // Footwear is hidden when the top's table has flag 0x1000.
            if (topSlot == null || (topSlot.flags & 0x1000) == 0) {
                this.drawSlot(batch, EquipSlot.FOOTWEAR, frame, x, y, layer);
            }

            if (topKind.showsLegs(this.getItemId(topKind))) {
                this.drawSlot(batch, EquipSlot.LEGGINGS, frame, x, y, layer);
            }

            EquipSlot glovesKind = EquipSlot.GLOVES;
            // Gloves other than item 1 are drawn after the hat on frames outside hiddenIds;
            // otherwise they go before the top.
            boolean glovesOnTop = this.getItemId(glovesKind) != 1 && !hiddenIds.contains(frame);

            if (!glovesOnTop) {
                this.drawSlot(batch, glovesKind, frame, x, y, layer);
            }

            this.drawSlot(batch, topKind, frame, x, y, layer);
            if (!backInFront) {
                this.drawSlot(batch, EquipSlot.BACK, frame, x, y, layer);
            }

            this.drawSlot(batch, EquipSlot.FACIAL_HAIR, frame, x, y, layer);
            this.drawSlot(batch, EquipSlot.EYES, frame, x, y, layer);
            // The HAT call also draws the hair, through the mask path in drawSlot.
            this.drawSlot(batch, EquipSlot.HAT, frame, x, y, layer);
            if (glovesOnTop) {
                this.drawSlot(batch, glovesKind, frame, x, y, layer);
            }

            if (backInFront) {
                this.drawSlot(batch, EquipSlot.BACK, frame, x, y, layer);
            }

            if (bikeInFront && !MoveTable.isSpecialMove(bikeItemId)) {
                this.drawSlot(batch, EquipSlot.BIKE, bikeFrame, x, y, layer);
            }
        }

        // Front pass of a special-move bike, using the bike frame chosen above.
        if (MoveTable.isSpecialMove(bikeItemId) && frame >= 18 && frame <= 26) {
            this.drawEffect(batch, EquipSlot.BIKE, bikeItemId, bikeFrame, x, y, true);
        }
    }

    /**
     * Draws head and face slots only: hat layer 0, then the SMALL head frame 51, then facial hair,
     * eyes and hat at layer 1.
     */
    public final void drawFace(Batch batch, int x, int y) {
        if (!initialized) {
            updateTint();
        }

        EquipSlot hatKind = EquipSlot.HAT;
        drawSlot(batch, hatKind, (byte) 0, x, y, 0);
        TextureRegion head;
        if ((head = renderer.getAnimationFrames(Dimension.SMALL, rank, 51)) != null) {
            Color color = rank == -1 ? Color.BLACK : tintColor;
            batch.color.set(color);
            batch.packedColor = color.toFloatBits();

            batch.draw(head, host.x + x, host.y + y, head.regionWidth * scale, head.regionHeight * scale);
        }

        drawSlot(batch, EquipSlot.FACIAL_HAIR, (byte) 0, x, y, 1);
        drawSlot(batch, EquipSlot.EYES, (byte) 0, x, y, 1);
        drawSlot(batch, hatKind, (byte) 0, x, y, 1);
    }

    /**
     * Refreshes the tint from the tutorial render context on every call, but advances animator
     * cooldowns at most once per Clock.time. The three drawPose calls of one drawBody in a tick
     * therefore advance them once.
     */
    public final void updateTint() {
        tintColor.set(GameGlobals.tutorialState.renderContext.tint.get(Color3.WHITE));
        long time = Clock.time;
        if (lastTick == time) {
            return;
        }

        lastTick = time;

        for (Animator animator : animators) {
            animator.cooldown += Clock.delta;
        }
    }

    public final void setItem(byte colorVariant, EquipSlot eyesKind, short itemId) {
        setItemFull(colorVariant, (byte) 0, eyesKind, itemId);
    }

    /**
     * Overrides one slot's item, colour and level, and records it as lastSlot so later
     * setColorVariant and setComparison target it.
     */
    public final void setItemFull(byte colorVariant, byte levelIndex, EquipSlot eyesKind, short itemId) {
        this.itemIds[eyesKind.index] = itemId;
        this.colorVariants[eyesKind.index] = colorVariant;
        this.levels[eyesKind.index] = levelIndex;
        this.lastSlot = eyesKind;
    }

    public final void setDimension(Dimension dimension) {
        this.dimension = dimension;
    }

    public final void setSeated() {
        // Pose 2 makes drawBody read IE_TABLES rows 6 to 8.
        pose = 2;
    }

    public final void resetOffset() {
        offsetY = -14;
        offsetX = -17;
    }
}
