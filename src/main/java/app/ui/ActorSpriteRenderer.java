/*
 * Draws one actor either as 2D textures on a FlippedSpriteBatch (renderVariant) or as 3D
 * billboards, effects and models handed to a Renderer (renderHeldItem). Both paths pick an image
 * from the actor's npcType and npcId, then apply per-id offsets, scales and tints. Frame sets of
 * 8, 16, 17 or 32 images are indexed through the static tables by getPose() and swingPhase. The
 * sprite, overlaySprite, effect, elapsedTime and colour fields are cached between calls. Many
 * branches shift this.renderPos in place. updateState sets SpriteFade.y, and renderHeldItem counts
 * it down for id 230 to fade that sprite in from black.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Reads renderPos, handPos, rotation, swingPhase and getPose() from HeldItemRenderer. While
 * actor.overrideTimer is positive, both render methods hand the whole draw to the superclass.
 */
public class ActorSpriteRenderer extends HeldItemRenderer {
    /**
     * The same object given to super, kept here as ActorState so npcId, npcType, template, scale,
     * highlighted and resetEffect can be read without casts.
     */
    public final ActorState actor;
    /**
     * Cached across calls and loaded only while null. It can hold an EffectManager sprite, a level
     * model, an object model or an NPC model, whichever branch ran first. Only the effect-id
     * branch disposes it.
     */
    public Sprite effect;
    /**
     * Running total of deltaTime passed to model update(). Each model branch adds to it, and
     * nothing in this class resets it.
     */
    public float elapsedTime;
    /**
     * Main billboard for the 3D path. Kind 10 and kind 2 rebuild it when its width or height
     * differs. Kinds 3 and 4 create it once, sized from the first frame texture.
     */
    public Actor sprite;
    /**
     * Shared second billboard. Kind 10 uses it for the layer texture, while kind 2 and
     * renderHighlight use it for the highlight frame.
     */
    public Actor overlaySprite;
    /**
     * Reused by computeTint, so every call overwrites the colour returned by the previous one.
     */
    public Color tintColor;
    /**
     * Created on first use as white at alpha 0.8, and used for id 301 in both render paths.
     */
    public Color glowColor;
    /** The variant frame that updateState pins; the code doesn't give what reads it. */
    public CachedTexture currentFrame;

    /**
     * Indexed [getPose()][swingPhase] for 16-image sets, giving values 0 to 15. For example, pose
     * 2 with phase 0 gives frame 15. Both indices must be 0 to 3 or the lookup throws.
     */
    public static final int[][] WALK_FRAMES;
    /**
     * For 8-image sets. Each row alternates two frames, so pose 0 cycles 2, 3, 2, 3 as swingPhase
     * goes 0 to 3.
     */
    public static final int[][] MOVE_FRAMES;
    /**
     * For 17-image sets, giving values 0 to 16. It matches WALK_FRAMES except that entries above 7
     * are one higher.
     */
    public static final int[][] AUX_FRAMES;
    /**
     * For 32-image sets. Pose 0 uses frames 27 to 30, and pose 1 mixes frames 0, 11 and 26.
     */
    public static final int[][] SWING_FRAMES;

    static {
        WALK_FRAMES = new int[][]{new int[]{11, 12, 13, 14}, new int[]{0, 8, 9, 10}, new int[]{15, 1, 2, 3}, new int[]{4, 5, 6, 7}};
        MOVE_FRAMES = new int[][]{new int[]{2, 3, 2, 3}, new int[]{0, 1, 0, 1}, new int[]{4, 5, 4, 5}, new int[]{6, 7, 6, 7}};
        AUX_FRAMES = new int[][]{new int[]{12, 13, 14, 15}, new int[]{0, 9, 10, 11}, new int[]{16, 1, 2, 3}, new int[]{4, 5, 6, 7}};
        SWING_FRAMES = new int[][]{new int[]{27, 28, 29, 30}, new int[]{0, 11, 0, 26}, new int[]{2, 1, 2, 3}, new int[]{4, 5, 6, 7}};
    }

    /**
     * Passes state to the superclass and also keeps it in actor.
     */
    public ActorSpriteRenderer(ActorState state) {
        super(state);
        this.actor = state;
    }

    /**
     * Branches on template.variant. Variant 0 pins frame 11 and variant 1 pins frame 12 of the
     * sheet found with the variant passed as the kind argument. Variant 3 with npcId 230 sets
     * SpriteFade.y to 2. That makes the kind 3 id 230 branch keep the sprite black until 0.5 times
     * the summed deltaTime reaches 2. It also resets the tutorial renderer when one exists.
     */
    @Override
    public final void updateState() {
        if (this.actor.template.variant == 0) {
            this.currentFrame = TileMapRegistry.INSTANCE.findFrame(this.actor.template.variant, this.actor.npcId, false).getFrame(11);
        } else if (this.actor.template.variant == 1) {
            this.currentFrame = TileMapRegistry.INSTANCE.findFrame(this.actor.template.variant, this.actor.npcId, false).getFrame(12);
        } else if (this.actor.template.variant == 3 && this.actor.npcId == 230) {
            SpriteFade.y = 2.0f;
            if (GameGlobals.tutorialState.renderer != null) {
                GameGlobals.tutorialState.renderer.reset();
            }
        }
    }

    /**
     * Draws the actor's current frame with the batch at renderPos truncated to whole pixels. Every
     * path returns true except the override path, which returns the superclass result. Batch
     * colour changes are always undone by reloading WorldTint.tintBits.
     */
    @Override
    public boolean renderVariant(FlippedSpriteBatch batch, int frame, boolean flip) {
        MoveCommand moveCommand = this.actor.pathing.currentAction;
        short entityType = this.actor.npcId;
        byte kind = this.actor.npcType;
        // Kind 1 id 207 never flips. At pose 3 it shows the next frame, and a forced move or the
        // SPECIAL action pins it to frame 4. Kind 1 id 94 only cancels the flip.
        if (kind == 1) {
            if (entityType == 207) {
                flip = false;
                if (getPose() == 3) {
                    frame++;
                }
                if ((moveCommand != null && moveCommand.forced) || moveCommand == MoveCommand.SPECIAL) {
                    frame = 4;
                }
            } else if (entityType == 94) {
                flip = false;
            }
        }
        // Id 0 draws nothing and returns before the effect-state registration below.
        if (entityType == 0) {
            return true;
        }
        // Registration comes before the override check, so actors under an override are registered
        // too.
        GameGlobals.effectState.register(this.actor);
        if (this.actor.overrideTimer > 0) {
            return super.render(batch, frame, flip);
        }
        SpriteSheet sheet = null;
        CachedTexture frameTexture = null;
        boolean hasOverride = false;
        // Kind 10 takes the layered path below, which adds per-id offsets and a second layer
        // texture.
        boolean layered = kind == 10;
        float scale = this.actor.scale;
        // Atlas overrides are tried only for unlayered actors when the config flag is on, the
        // level has an npcAtlas and the sheet found is an AnimationSet. A null result leaves
        // hasOverride false, so the sheet lookup below supplies the frame.
        if (!layered && GameConfig.hgssSpritesInGba && GameGlobals.currentLevel.npcAtlas != null) {
            SpriteSheet candidate = TileMapRegistry.INSTANCE.findFrame(kind, entityType, false);
            if (candidate instanceof AnimationSet) {
                frameTexture = GameGlobals.currentLevel.npcAtlas.findOverride(kind, entityType, (short) frame);
                hasOverride = frameTexture != null;
            }
        }
        if (kind == 10) {
            // Sprite 1210 picks its definition from a saved variable and a saved flag. A stored
            // value of 0 forces facing 1. The y shift then depends on the value: 0 adds 5, 50 adds
            // 3, and anything else shrinks the sprite to 0.9 and lifts it by 23.4. These shifts
            // change this.renderPos in place.
            if (entityType == 1210) {
                CodeValidator.validateCode((short) 1044);
                short storedValue = GameGlobals.versionInfo.skillStore.buffer.getValue((short) 1044);
                CodeValidator.validateCode((short) 1504);
                boolean flagSet = GameGlobals.versionInfo.skillStore.buffer.isSet((short) 1504);
                // The definition id is nextTileIndex of 120 (flag set) or 121 (flag clear), plus
                // 4095. A result of 5 would give id 4100. The short cast wraps any sum above
                // 32767.
                short defId = (short) (TileIdMapper.nextTileIndex((short) (flagSet ? 120 : 121), false, true, 0) + 4095);
                // Facing follows the actor's pose unless the stored value is 0.
                int facing = getPose();
                if (storedValue == 0) {
                    facing = 1;
                }
                frameTexture = GameGlobals.currentLevel.spriteDefs.get(defId).frameFor(0, (byte) facing);
                if (storedValue != 50 && storedValue != 0) {
                    scale = 0.9f;
                    this.renderPos.y += -23.4f;
                } else if (storedValue == 0) {
                    this.renderPos.y += 5.0f;
                } else {
                    this.renderPos.y += 3.0f;
                }
            }
            // The ternary binds as "a ? b : (c && d)". Ids 500 to 599 read SPECIAL_FLAGS at id
            // minus 500, so 512 reads index 12. Ids 600 to 699 read HAS_PAYLOAD at id minus 600. A
            // true entry replaces the requested frame with the global cycle frame.
            if (entityType >= 500 && entityType < 600 ? ValueKind2.SPECIAL_FLAGS[entityType - 500] : entityType >= 600 && entityType < 700 && ValueKind2.HAS_PAYLOAD[entityType - 600]) {
                frame = Clock3.instance.getCycleFrame();
            }
        }
        // On the unlayered, non-override branch below, frameTexture is still null at this point,
        // because the atlas override leaves it null exactly when hasOverride is false and the 1210
        // case only runs for kind 10. So sheet is always assigned before that branch reads it.
        if (frameTexture == null) {
            sheet = TileMapRegistry.INSTANCE.findFrame(kind, entityType, false);
            frameTexture = sheet.getFrame(frame);
        }
        // Read after the 1210 shifts, so x and y include them. The fractional parts are dropped.
        Vector3 pos = this.renderPos;
        int x = (int) pos.x;
        int y = (int) pos.y;
        // A missing frame draws nothing, including the highlight.
        if (frameTexture == null) {
            return true;
        }
        if (!hasOverride && !layered) {
            // A draw mode of -1 skips the body but still allows the highlight below.
            if (sheet.getDrawMode() != -1) {
                renderFlash(255, batch);
                Texture texture = frameTexture.getTexture();
                // Centres the texture on a 16-pixel cell and aligns its bottom with the cell. A
                // 32x32 texture at (100, 200) is drawn at (92, 184) at full size.
                batch.draw(texture, ((float) x) - ((((float) texture.getWidth()) - 16.0f) / 2.0f), (float) (y - (texture.getHeight() - 16)), (float) texture.getWidth(), (float) texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), flip, false);
            }
            CachedTexture highlight;
            // The highlight comes from layer sheet 298 of kind 10 and cycles through 9 frames, one
            // per 200 clock units. Clock.now 2450 gives frame 12 % 9 = 3.
            if (!this.actor.highlighted || (highlight = TileMapRegistry.INSTANCE.findFrame((byte) 10, 298, true).getFrame((int) (Clock.now / 200L) % 9)) == null) {
                return true;
            }
            Texture texture2 = highlight.getTexture();
            // The highlight is drawn untinted. The default batch colour is then restored from
            // the world tint so later draws are not tinted white.
            batch.color.set(Color.WHITE);
            batch.packedColor = Color.WHITE.toFloatBits();
            batch.draw(texture2, ((float) x) - ((((float) texture2.getWidth()) - 16.0f) / 2.0f), (float) (y - (texture2.getHeight() - 16)), (float) texture2.getWidth(), (float) texture2.getHeight(), 0, 0, texture2.getWidth(), texture2.getHeight(), flip, false);
            Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
            batch.packedColor = WorldTint.tintBits;
        } else {
            // Horizontal shift for the scaled draws below. Only layered ids 240, 241, 288 and 289
            // change it.
            float offsetX = 0.5f;
            // Ids in this list, and any from 500 to 1000, skip the renderFlash pass. The same list
            // appears in renderHeldItem.
            boolean shadowed = !(entityType == 201 || entityType == 240 || entityType == 241 || entityType == 280 || entityType == 281 || entityType == 282 || entityType == 286 || entityType == 287 || entityType == 288 || entityType == 289 || entityType == 290 || entityType == 291 || entityType == 294 || entityType == 295 || entityType == 296 || entityType == 299 || entityType == 301 || entityType == 302 || entityType == 306 || entityType == 311 || entityType == 320 || entityType == 322 || entityType == 323 || (entityType >= 500 && entityType <= 1000));
            // Layered ids 240 and 288 shift 24 pixels right, 241 and 289 shift 32, 301 moves 9
            // down, and 500 to 1000 move 16 right and 32 down.
            if (layered) {
                if (entityType == 240 || entityType == 288) {
                    offsetX = 24.0f;
                } else if (entityType == 241 || entityType == 289) {
                    offsetX = 32.0f;
                } else if (entityType == 301) {
                    y += 9;
                } else if (entityType >= 500 && entityType <= 1000) {
                    x += 16;
                    y += 32;
                }
            }
            if (shadowed) {
                renderFlash(255, batch);
            }
            Texture texture3 = frameTexture.getTexture();
            // Actor scale is applied first and truncated to whole pixels, and each draw then uses
            // 0.751 of that size.
            int width = (int) (((float) texture3.getWidth()) * scale);
            int height = (int) (((float) texture3.getHeight()) * scale);
            // Ids 294 to 296 are tinted by computeTint, which sets alpha from time of day and
            // distance to the player.
            if (entityType == 294 || entityType == 295 || entityType == 296) {
                Color computeTint = computeTint(this.actor.template.variant, entityType);
                batch.color.set(computeTint);
                batch.packedColor = computeTint.toFloatBits();
                // With a 32-pixel texture at scale 1, the drawn width is 24.032. It sits at x +
                // 0.5 - 4.016, with its bottom 8.032 above the cell base.
                batch.draw(texture3, ((float) x) + offsetX - ((0.751f * ((float) width)) - 16.0f) / 2.0f, ((float) y) - ((0.751f * ((float) height)) - 16.0f), 0.751f * ((float) width), 0.751f * ((float) height), 0, 0, texture3.getWidth(), texture3.getHeight(), flip, false);
                Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
                batch.packedColor = WorldTint.tintBits;
            } else if (entityType == 301) {
                if (glowColor == null) {
                    glowColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);
                }
                Color color = glowColor;
                batch.color.set(color);
                batch.packedColor = color.toFloatBits();
                batch.draw(texture3, ((float) x) + offsetX - ((0.751f * ((float) width)) - 16.0f) / 2.0f, ((float) y) - ((0.751f * ((float) height)) - 16.0f), 0.751f * ((float) width), 0.751f * ((float) height), 0, 0, texture3.getWidth(), texture3.getHeight(), flip, false);
                Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
                batch.packedColor = WorldTint.tintBits;
            } else {
                batch.draw(texture3, ((float) x) + offsetX - ((0.751f * ((float) width)) - 16.0f) / 2.0f, ((float) y) - ((0.751f * ((float) height)) - 16.0f), 0.751f * ((float) width), 0.751f * ((float) height), 0, 0, texture3.getWidth(), texture3.getHeight(), flip, false);
            }
            // The layer frame comes from the same kind and id with the layer flag set and is drawn
            // untinted over the body. It uses the body's scaled size, not its own.
            if (layered) {
                CachedTexture layerTexture = TileMapRegistry.INSTANCE.findFrame(kind, entityType, true).getFrame(frame);
                if (layerTexture != null) {
                    Texture texture4 = layerTexture.getTexture();
                    batch.color.set(Color.WHITE);
                    batch.packedColor = Color.WHITE.toFloatBits();
                    batch.draw(texture4, ((float) x) + offsetX - ((0.751f * ((float) width)) - 16.0f) / 2.0f, ((float) y) - ((0.751f * ((float) height)) - 16.0f), 0.751f * ((float) width), 0.751f * ((float) height), 0, 0, texture4.getWidth(), texture4.getHeight(), flip, false);
                    Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
                    batch.packedColor = WorldTint.tintBits;
                }
            }
            // On this path the highlight uses the same scaled rectangle and offsets as the body.
            CachedTexture highlight;
            if (!this.actor.highlighted || (highlight = TileMapRegistry.INSTANCE.findFrame((byte) 10, 298, true).getFrame((int) (Clock.now / 200L) % 9)) == null) {
                return true;
            }
            Texture texture5 = highlight.getTexture();
            batch.color.set(Color.WHITE);
            batch.packedColor = Color.WHITE.toFloatBits();
            batch.draw(texture5, ((float) x) + offsetX - ((0.751f * ((float) width)) - 16.0f) / 2.0f, ((float) y) - ((0.751f * ((float) height)) - 16.0f), 0.751f * ((float) width), 0.751f * ((float) height), 0, 0, texture5.getWidth(), texture5.getHeight(), flip, false);
            Color.abgr8888ToColor(batch.color, WorldTint.tintBits);
            batch.packedColor = WorldTint.tintBits;
        }
        return true;
    }

    /**
     * Draws the actor in 3D, trying an EffectManager effect for the sprite id and template variant
     * before the per-kind branches. Kind 10 builds billboards from tile sheets, kind 2 uses level
     * sprite definitions, and kinds 3 and 4 use object or NPC atlases, or a 3D model when the
     * atlas lacks the id. Every path returns true except the override path.
     */
    @Override
    public boolean renderHeldItem(CameraRig cameraRig, Renderer renderer, Transform transform, int frame, boolean flip) {
        short spriteId = this.actor.npcId;
        byte kind = this.actor.npcType;
        // Without level sprite definitions nothing is drawn, for any kind.
        if (GameGlobals.currentLevel.spriteDefs == null) {
            return true;
        }
        // Id 0 is skipped except for kinds 3 and 4, which handle their own ids below.
        if (spriteId == 0 && kind != 3 && kind != 4) {
            return true;
        }
        GameGlobals.effectState.register(this.actor);
        if (this.actor.overrideTimer > 0) {
            return super.renderEntity(cameraRig, renderer, transform, frame, flip);
        }
        // When an effect exists for the id and variant, it takes precedence over every per-kind
        // branch.
        if (EffectManager.getInstance().hasEffect(spriteId, this.actor.template.variant)) {
            // With hot reload on, key code 59 held and key 46 newly pressed, the cached effect is
            // disposed so the lines below create it again.
            if (EffectManager.hotReload && this.effect != null && ServiceRegistry.audioEngine.isKeyPressed(59) && ServiceRegistry.audioEngine.isKeyJustPressed(46)) {
                this.effect.dispose();
                this.effect = null;
            }
            // The actor's reset request is consumed here. The flag is cleared even when no effect
            // was cached.
            if (this.actor.resetEffect) {
                if (this.effect != null) {
                    this.effect.dispose();
                    this.effect = null;
                }
                this.actor.resetEffect = false;
            }
            if (this.effect == null) {
                this.effect = EffectManager.getInstance().create(spriteId);
            }
            // If creation fails, nothing is drawn. Since effect stays null, creation is retried on
            // the next call.
            if (this.effect == null) {
                return true;
            }
            // Per-id nudges applied to this.renderPos before the effect is placed, so they also
            // move anything else positioned from it this frame.
            if (spriteId == 2800) {
                this.renderPos.y -= 0.04f;
                this.renderPos.z += 0.12f;
            } else if (spriteId == 2810) {
                Vector3 pos = this.renderPos;
                pos.y -= 0.02f;
                pos.z -= 0.29f;
                pos.x -= 0.01f;
            }
            this.effect.setPosition(this.renderPos);
            // Advanced by this frame's deltaTime rather than by elapsedTime.
            this.effect.update(0.0f, ServiceRegistry.assetLoader.deltaTime);
            renderer.render(this.effect, transform);
            // Until the effect reports ready, only the effect itself is rendered.
            if (!this.effect.isReady()) {
                return true;
            }
            // Ids 2010 and 2050 also render the effect's child, and the listed ids render nothing
            // more. Any other id gets the secondary pass.
            switch (spriteId) {
                case 2010:
                case 2050: {
                    Sprite child = this.effect.child;
                    if (child != null) {
                        renderer.render(child, transform);
                    }
                    return true;
                }
                case 2400:
                case 2800:
                case 2810:
                case 2820:
                case 2860:
                case 2890:
                    return true;
                default:
                    renderSecondary(cameraRig, renderer, transform, false, false);
                    return true;
            }
        }
        if (kind == 10) {
            // Ids of 2000 and above are divided by 10 before any lookup, so 2950 is treated as 295
            // for sizes, lists and sheets.
            if (spriteId >= 2000) {
                spriteId /= 10;
            }
            // 201 is 64x64, the listed ids are 32 wide and 48 high, and all others are 32x32.
            int width = spriteId == 201 ? 64 : 32;
            int height;
            switch (spriteId) {
                case 201:
                    height = 64;
                    break;
                case 211:
                case 301:
                case 306:
                case 311:
                case 320:
                case 322:
                    height = 48;
                    break;
                default:
                    height = 32;
                    break;
            }
            // Here the list decides whether renderSecondary runs, rather than renderFlash as in
            // the 2D path.
            boolean shadowed = !(spriteId == 201 || spriteId == 240 || spriteId == 241 || spriteId == 280 || spriteId == 281 || spriteId == 282 || spriteId == 286 || spriteId == 287 || spriteId == 288 || spriteId == 289 || spriteId == 290 || spriteId == 291 || spriteId == 294 || spriteId == 295 || spriteId == 296 || spriteId == 299 || spriteId == 301 || spriteId == 302 || spriteId == 306 || spriteId == 311 || spriteId == 320 || spriteId == 322 || spriteId == 323 || (spriteId >= 500 && spriteId <= 1000));
            CachedTexture frameTexture = null;
            // Unlike the 2D path, facing is 0 unless the stored value is 0, which gives 1. The
            // pose is not used.
            if (spriteId == 1210) {
                CodeValidator.validateCode((short) 1044);
                short storedValue = GameGlobals.versionInfo.skillStore.buffer.getValue((short) 1044);
                CodeValidator.validateCode((short) 1504);
                boolean flagSet = GameGlobals.versionInfo.skillStore.buffer.isSet((short) 1504);
                short defId = (short) (TileIdMapper.nextTileIndex((short) (flagSet ? 120 : 121), false, true, 0) + 4095);
                int facing = 0;
                if (storedValue == 0) {
                    facing = 1;
                }
                frameTexture = GameGlobals.currentLevel.spriteDefs.get(defId).frameFor(0, (byte) facing);
            }
            if (frameTexture == null) {
                SpriteSheet sheet = TileMapRegistry.INSTANCE.findFrame(kind, spriteId, false);
                // The EMPTY sentinel means no sheet, so nothing is drawn.
                if (sheet == TileMapRegistry.EMPTY) {
                    return true;
                }
                // A sheet without this frame still gets the secondary pass for shadowed ids.
                if ((frameTexture = sheet.getFrame(frame)) == null) {
                    if (shadowed) {
                        renderSecondary(cameraRig, renderer, transform, false, false);
                    }
                    return true;
                }
            }
            SpriteSheet layerSheet = TileMapRegistry.INSTANCE.findFrame(kind, spriteId, true);
            CachedTexture layerTexture = null;
            if (layerSheet != TileMapRegistry.EMPTY) {
                layerTexture = layerSheet.getFrame(frame);
            }
            // Ids 277 to 279 and 284 use a larger base scale.
            float baseScale = (spriteId == 284 || spriteId == 277 || spriteId == 278 || spriteId == 279) ? 0.0173f : 0.0115f;
            // Because sprite is shared with the other kinds, this size check replaces one built
            // with different dimensions. The texture itself is swapped in on every call further
            // down.
            if (this.sprite == null || this.sprite.width != width || this.sprite.height != height) {
                this.sprite = new Actor(width, height, new TextureRegion(frameTexture.getTexture()), false);
                this.sprite.setBlending(BlendMode.enabled);
                this.sprite.setScale(baseScale);
                this.sprite.updateTransform();
            }
            // The overlay exists exactly while a layer frame does, so the render after the switch
            // is skipped when there is none.
            if (this.overlaySprite == null && layerTexture != null) {
                this.overlaySprite = new Actor(width, height, new TextureRegion(layerTexture.getTexture()), false);
                this.overlaySprite.setBlending(false);
                this.overlaySprite.setScale(baseScale);
                this.overlaySprite.updateTransform();
            } else if (this.overlaySprite != null && layerTexture == null) {
                this.overlaySprite = null;
            }
            frameTexture.startTime = Clock.now;
            this.sprite.setPosition(this.renderPos);
            // The 48-pixel-high ids are pushed 0.1 back in z.
            if (height == 48) {
                this.sprite.position.add(0.0f, 0.0f, -0.1f);
            }
            // Id 301 always moves by (0, 0.21, 0.21) on top of a variant shift. Variant 3 ends at
            // (0, 0.25, 0.07).
            if (spriteId == 301) {
                byte variant = this.actor.template.variant;
                if (variant == 2) {
                    this.sprite.position.add(0.0f, 0.0f, -0.05f);
                } else if (variant == 3 || variant == 4) {
                    this.sprite.position.add(0.0f, 0.04f, -0.14f);
                }
                this.sprite.position.add(0.0f, 0.21f, 0.21f);
            } else if (spriteId >= 500 && spriteId < 1000) {
                this.sprite.setScaleXY(baseScale * 2.2f, baseScale * 2.75f);
                this.sprite.position.add(0.25f, 0.1f, -0.25f);
                this.sprite.updateTransform();
                shadowed = false;
            } else if (spriteId == 1210) {
                CodeValidator.validateCode((short) 1044);
                short storedValue = GameGlobals.versionInfo.skillStore.buffer.getValue((short) 1044);
                if (storedValue != 50 && storedValue != 0) {
                    this.sprite.position.add(0.0f, 0.16f, -0.28f);
                    this.sprite.setScale(0.01f);
                } else {
                    this.sprite.position.add(0.0f, 0.0f, 0.1f);
                    this.sprite.setScale(baseScale);
                }
            }
            // The billboard is aimed at handPos after every position change above.
            this.sprite.lookAt(this.handPos, RenderSpace.DEFAULT);
            this.sprite.texture.texture.texture = frameTexture.getTexture();
            // The region is mirrored only at pose 3.
            this.sprite.setRegionFlip(getPose() == 3);
            if (layerTexture != null) {
                layerTexture.startTime = Clock.now;
                this.overlaySprite.texture.texture.texture = layerTexture.getTexture();
                this.overlaySprite.setRegionFlip(getPose() == 3);
                this.overlaySprite.setPosition(this.renderPos);
                if (height == 48) {
                    this.overlaySprite.position.add(0.0f, 0.0f, -0.1f);
                }
                this.overlaySprite.lookAt(this.handPos, RenderSpace.DEFAULT);
            }
            // Tinted ids 294 to 296 and glowing id 301 are rendered with a null transform. All
            // others use the caller's transform.
            switch (spriteId) {
                case 294:
                case 295:
                case 296:
                    this.sprite.colorAttr.color.set(computeTint(this.actor.template.variant, spriteId));
                    renderer.render(this.sprite, null);
                    break;
                default:
                    if (spriteId == 301) {
                        if (this.glowColor == null) {
                            this.glowColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);
                        }
                        this.sprite.colorAttr.color.set(this.glowColor);
                        renderer.render(this.sprite, null);
                        break;
                    }
                    renderer.render(this.sprite, transform);
                    break;
            }
            // The overlay is rendered after the body.
            if (this.overlaySprite != null) {
                renderer.render(this.overlaySprite, transform);
            }
            if (shadowed) {
                renderSecondary(cameraRig, renderer, transform, false, false);
            }
            return true;
        }
        // Kind 2 reads the sprite definition by id. A nonzero shadow value renders the secondary
        // pass before the sprite.
        if (kind == 2) {
            float baseScale = 0.011f;
            float scale = this.actor.scale * 1.0f;
            SpriteDef def = GameGlobals.currentLevel.spriteDefs.get(spriteId);
            if (def.shadow != 0) {
                renderSecondary(cameraRig, renderer, transform, false, false);
            }
            if (def.renderType == 1) {
                // The frame comes from the definition by swing phase and pose.
                CachedTexture frameTexture = def.frameFor(this.swingPhase, getPose());
                if (frameTexture == null) {
                    return true;
                }
                if (this.sprite == null || this.sprite.width != 32 || this.sprite.height != 32) {
                    this.sprite = new Actor(32, 32, new TextureRegion(frameTexture.getTexture()), false);
                }
                frameTexture.startTime = Clock.now;
                this.sprite.setBlending(BlendMode.enabled);
                // Size 2 definitions use double scale and are lifted 0.16.
                if (def.size != 2) {
                    this.sprite.setScale(baseScale * scale);
                    this.sprite.updateTransform();
                } else {
                    this.sprite.setScale(baseScale * scale * 2.0f);
                    this.sprite.updateTransform();
                    this.renderPos.y += 0.16f;
                }
                this.sprite.texture.texture.texture = frameTexture.getTexture();
                // For scales above 1 the sprite rises and moves forward by its growth. At scale
                // 1.5 with height 32, growth is 0.5, so y gains 0.04 and z loses 0.08.
                if (scale > 1.0f) {
                    float growth = (((float) this.sprite.height) * scale - 32.0f) / 32.0f;
                    this.renderPos.y = growth * 0.08f + this.renderPos.y;
                    this.renderPos.z -= growth * 0.16f;
                }
                byte category = def.category;
                // Only categories 5, 12 and 13 mirror, and only at pose 3.
                this.sprite.setRegionFlip((category == 5 || category == 12 || category == 13) && getPose() == 3);
                this.sprite.setPosition(this.renderPos);
                this.sprite.lookAt(this.handPos, RenderSpace.DEFAULT);
                renderer.render(this.sprite, transform);
                CachedTexture highlight;
                // This branch uses highlight sheet 299, while the other paths use 298.
                if (this.actor.highlighted && (highlight = TileMapRegistry.INSTANCE.findFrame((byte) 10, 299, true).getFrame((int) (Clock.now / 200L) % 9)) != null) {
                    // The overlay keeps the size and scale from its first creation, even if the
                    // actor's scale changes later.
                    if (this.overlaySprite == null) {
                        this.overlaySprite = new Actor(32, 32, new TextureRegion(highlight.getTexture()), false);
                        this.overlaySprite.setScale(scale * baseScale);
                        this.overlaySprite.updateTransform();
                    }
                    this.overlaySprite.setBlending(false);
                    this.overlaySprite.texture.texture.texture = highlight.getTexture();
                    this.overlaySprite.setPosition(this.renderPos);
                    this.overlaySprite.lookAt(this.handPos, RenderSpace.DEFAULT);
                    renderer.render(this.overlaySprite, transform);
                }
            } else if (def.renderType == 2) {
                // Render type 2 loads the definition's model once and places it at renderPos with
                // the actor's rotation.
                if (this.effect == null) {
                    this.effect = Stage.getInstance().loadModel(def.modelId);
                }
                if (this.effect != null) {
                    this.elapsedTime += ServiceRegistry.assetLoader.deltaTime;
                    // HeldItemRenderer.tmpVec is a shared scratch vector, so it is set in full before
                    // each use.
                    Vector3 unitScale = HeldItemRenderer.tmpVec;
                    unitScale.x = 1.0f;
                    unitScale.y = 1.0f;
                    unitScale.z = 1.0f;
                    this.effect.transform.set(this.renderPos, this.rotation, unitScale);
                    // Definition offsets are in 1/64 units, so an offset of 32 becomes 0.5.
                    this.effect.transform.translate(def.offsetX / 64.0f, def.offsetY / 64.0f, def.offsetZ / 64.0f);
                    this.effect.update(this.elapsedTime);
                    renderer.render(this.effect, transform);
                }
            }
        } else {
            // Set by both the kind 3 and kind 4 branches, then applied as a Z rotation after
            // lookAt.
            float angle;
            if (kind == 3) {
                if (spriteId == 8192) {
                    return true;
                }
                // Id 101 resolves to 0 when a player exists with a nonzero type, and to 97
                // otherwise.
                if (spriteId == 101) {
                    Entity player = GameGlobals.gameWorld.player;
                    if (player != null && player.type != 0) {
                        spriteId = 0;
                    } else {
                        spriteId = 97;
                    }
                }
                ObjectAtlas objectAtlas = GameGlobals.currentLevel.objectAtlas;
                // Ids outside 4095 to 5094 that the object atlas lacks are drawn as a 3D object
                // model, nudged 0.22 down. Ids inside that range always use the atlas frames.
                if ((spriteId < 4095 || spriteId > 5094) && spriteId != 8192 && !objectAtlas.ids.containsKey(spriteId)) {
                    if (this.effect == null) {
                        this.effect = Stage.getInstance().loadObjectModel(spriteId);
                    }
                    if (this.effect != null) {
                        this.elapsedTime += ServiceRegistry.assetLoader.deltaTime;
                        Vector3 unitScale = HeldItemRenderer.tmpVec;
                        unitScale.x = 1.0f;
                        unitScale.y = 1.0f;
                        unitScale.z = 1.0f;
                        this.effect.transform.set(this.renderPos, this.rotation, unitScale);
                        this.effect.transform.translate(0.0f, -0.22f, 0.0f);
                        this.effect.update(this.elapsedTime);
                        renderer.render(this.effect, transform);
                    }
                    return true;
                }
                // The frame count picks the lookup table. With 16 frames, pose 1 and phase 2 give
                // WALK_FRAMES[1][2] = 9. Counts without a rule are logged and use frame 0.
                CachedTexture[] frames = GameGlobals.currentLevel.objectAtlas.getFrames(spriteId);
                int frameIndex = 0;
                if (frames != null) {
                    if (frames.length == 1 || frames.length == 2) {
                        frameIndex = 0;
                    } else if (frames.length == 16) {
                        frameIndex = WALK_FRAMES[getPose()][this.swingPhase];
                    } else if (frames.length == 17) {
                        frameIndex = AUX_FRAMES[getPose()][this.swingPhase];
                    } else if (frames.length == 32) {
                        frameIndex = SWING_FRAMES[getPose()][this.swingPhase];
                    } else {
                        System.out.println(spriteId + " UNK sprite tex len = " + frames.length);
                    }
                }
                // Id 230 alternates frames 0 and 1 every 500 clock units, and is shifted 0.08 up
                // and 0.25 forward.
                if (spriteId == 230) {
                    frameIndex = (int) (Clock.now / 500L % 2L);
                    Vector3 fadePos = this.renderPos;
                    fadePos.y += 0.08f;
                    fadePos.z -= 0.25f;
                    // While SpriteFade.y is positive the sprite is black and the counter drops by
                    // half the deltaTime. After that each channel gains that step per frame until
                    // red reaches 1.
                    if (SpriteFade.y > 0.0f) {
                        if (this.sprite != null) {
                            this.sprite.colorAttr.color.set(0.0f, 0.0f, 0.0f, 1.0f);
                        }
                        SpriteFade.y -= ServiceRegistry.assetLoader.deltaTime * 0.5f;
                    } else {
                        Color color;
                        if (this.sprite != null && (color = this.sprite.getColor()).r < 1.0f) {
                            float step = ServiceRegistry.assetLoader.deltaTime * 0.5f;
                            color.r = Math.min(1.0f, step) + color.r;
                            color.g = Math.min(1.0f, step) + color.g;
                            color.b = Math.min(1.0f, step) + color.b;
                        }
                    }
                }
                CachedTexture frameTexture = null;
                if (frames != null) {
                    frameTexture = frames[frameIndex];
                }
                if (frameTexture == null) {
                    return true;
                }
                // Created once from the first frame's size and not resized here when later frames
                // differ.
                if (this.sprite == null) {
                    Texture texture = frameTexture.getTexture();
                    this.sprite = new Actor(texture.getWidth(), texture.getHeight(), new TextureRegion(texture), false);
                }
                frameTexture.startTime = Clock.now;
                this.sprite.setBlending(BlendMode.enabled);
                this.sprite.setScale(this.actor.scale * 0.01171875f);
                // Every frame starts with a 1/32 nudge in y and z.
                Vector3 pos = this.renderPos;
                pos.y += 0.03125f;
                pos.z += 0.03125f;
                // 16x16 frames are lowered and use the secondary pass with its first flag set.
                // Larger frames get the plain pass unless the id is 202 or 230.
                if (frameTexture.width == 16 && frameTexture.height == 16) {
                    pos.y -= 0.08f;
                    pos.z += 0.03125f;
                    renderSecondary(cameraRig, renderer, transform, true, false);
                } else if (spriteId != 202 && spriteId != 230) {
                    renderSecondary(cameraRig, renderer, transform, false, false);
                }
                // These per-id changes come after the secondary pass, so that pass does not see
                // them. Id 202 ignores actor scale.
                if (spriteId == 202) {
                    this.sprite.setScale(0.015625f);
                } else if (spriteId == 248) {
                    this.renderPos.x += 0.025f;
                } else if (spriteId == 249) {
                    this.renderPos.x += 0.65f;
                }
                this.sprite.updateTransform();
                this.sprite.texture.texture.texture = frameTexture.getTexture();
                angle = 0.0f;
                EntityData info = this.actor.template;
                Event3 orientation;
                // A rotated template with a nonzero angle gets extra offsets at 90 and 270
                // degrees. The angle is applied to the matrix after lookAt.
                if (info.rotated && (orientation = info.resolveModel()).getRotation() != 0.0f) {
                    angle = orientation.getRotation();
                    if (MathUtils.approxEqual(90.0f, angle)) {
                        this.renderPos.add(0.2f, 0.25f, -0.05f);
                    } else if (MathUtils.approxEqual(270.0f, angle)) {
                        this.renderPos.add(-0.15f, 0.2f, 0.0f);
                    }
                }
                this.sprite.setPosition(this.renderPos);
                // Id 202 looks at its own position instead of handPos.
                if (spriteId == 202) {
                    this.sprite.lookAt(this.renderPos, RenderSpace.DEFAULT);
                } else {
                    this.sprite.lookAt(this.handPos, RenderSpace.DEFAULT);
                }
                if (!MathUtils.approxEqual(angle, 0.0f)) {
                    this.sprite.transformMatrix.rotate(Vector3.Z, angle);
                }
            } else {
                // Kinds other than 4 draw nothing here. Ids 8192 and 349 are skipped.
                if (kind != 4) {
                    return true;
                }
                if (spriteId == 8192) {
                    return true;
                }
                if (spriteId == 349) {
                    return true;
                }
                if (spriteId == 101) {
                    Entity player = GameGlobals.gameWorld.player;
                    if (player != null && player.type != 0) {
                        spriteId = 0;
                    } else {
                        spriteId = 97;
                    }
                }
                // NPCs with a model are drawn as that model, nudged 0.2 down and 0.05 forward,
                // instead of as frames.
                if (GameGlobals.currentLevel.npcAtlas.hasModel(spriteId)) {
                    if (this.effect == null) {
                        this.effect = Stage.getInstance().loadNpcModel(spriteId);
                    }
                    if (this.effect != null) {
                        this.elapsedTime = ServiceRegistry.assetLoader.deltaTime + this.elapsedTime;
                        Vector3 unitScale = HeldItemRenderer.tmpVec;
                        unitScale.x = 1.0f;
                        unitScale.y = 1.0f;
                        unitScale.z = 1.0f;
                        this.effect.transform.set(this.renderPos, this.rotation, unitScale);
                        this.effect.transform.translate(0.0f, -0.2f, 0.05f);
                        this.effect.update(this.elapsedTime);
                        renderer.render(this.effect, transform);
                    }
                    return true;
                }
                NpcAtlas npcAtlas = GameGlobals.currentLevel.npcAtlas;
                CachedTexture[] frames;
                // Ids missing from indexById have no frames and draw nothing.
                if (!npcAtlas.indexById.containsKey(spriteId)) {
                    frames = null;
                } else {
                    frames = (CachedTexture[]) npcAtlas.frameSets.get(npcAtlas.indexById.get(spriteId));
                }
                int frameIndex = 0;
                if (frames != null) {
                    // Ids 262 to 269 always use frame 0. With 7 frames, the index cycles 0 to 4
                    // every 150 clock units, so frames 5 and 6 are not shown.
                    if (frames.length == 1 || frames.length == 2 || spriteId == 262 || spriteId >= 263 && spriteId <= 269) {
                        frameIndex = 0;
                    } else if (frames.length == 7) {
                        frameIndex = (int) (Clock.now / 150L % 5L);
                    } else if (frames.length == 8) {
                        frameIndex = MOVE_FRAMES[getPose()][this.swingPhase];
                    } else if (frames.length == 16) {
                        frameIndex = WALK_FRAMES[getPose()][this.swingPhase];
                    } else if (frames.length == 17) {
                        frameIndex = AUX_FRAMES[getPose()][this.swingPhase];
                    } else if (frames.length == 32) {
                        frameIndex = SWING_FRAMES[getPose()][this.swingPhase];
                    } else {
                        System.out.println(spriteId + " UNK sprite tex len = " + frames.length);
                    }
                }
                CachedTexture frameTexture = null;
                if (frames != null) {
                    frameTexture = frames[frameIndex];
                }
                if (frameTexture == null) {
                    return true;
                }
                if (this.sprite == null) {
                    Texture texture = frameTexture.getTexture();
                    this.sprite = new Actor(texture.getWidth(), texture.getHeight(), new TextureRegion(texture), false);
                }
                frameTexture.startTime = Clock.now;
                this.sprite.setBlending(BlendMode.enabled);
                this.sprite.setScale(this.actor.scale * 0.01171875f);
                Vector3 pos = this.renderPos;
                pos.y += 0.03125f;
                pos.z += 0.03125f;
                if (frameTexture.width == 16 && frameTexture.height == 16) {
                    pos.y -= 0.08f;
                    pos.z += 0.03125f;
                    renderSecondary(cameraRig, renderer, transform, true, false);
                } else if (spriteId != 202 && spriteId != 230 && spriteId != 425) {
                    renderSecondary(cameraRig, renderer, transform, false, false);
                }
                this.sprite.updateTransform();
                this.sprite.texture.texture.texture = frameTexture.getTexture();
                angle = 0.0f;
                EntityData info = this.actor.template;
                Event3 orientation;
                if (info.rotated && (orientation = info.resolveModel()).getRotation() != 0.0f) {
                    angle = orientation.getRotation();
                    if (MathUtils.approxEqual(90.0f, angle)) {
                        this.renderPos.add(0.2f, 0.25f, -0.05f);
                    } else if (MathUtils.approxEqual(270.0f, angle)) {
                        this.renderPos.add(-0.15f, 0.2f, 0.0f);
                    }
                }
                this.sprite.setPosition(this.renderPos);
                this.sprite.lookAt(this.handPos, RenderSpace.DEFAULT);
                if (!MathUtils.approxEqual(angle, 0.0f)) {
                    this.sprite.transformMatrix.rotate(Vector3.Z, angle);
                }
            }
            // Both atlas branches finish here, with the highlight drawn after the sprite.
            renderer.render(this.sprite, transform);
            renderHighlight(renderer, transform);
        }
        return true;
    }

    /**
     * Draws the animated highlight over the sprite while the actor is highlighted. The overlay is
     * sized from the first highlight texture and scaled once, and later calls only swap its
     * texture and reposition it.
     */
    public final void renderHighlight(Renderer renderer, Transform transform) {
        CachedTexture highlight;
        if (this.actor.highlighted && (highlight = TileMapRegistry.INSTANCE.findFrame((byte) 10, 298, true).getFrame((int) (Clock.now / 200L) % 9)) != null) {
            if (this.overlaySprite == null) {
                Texture texture = highlight.getTexture();
                this.overlaySprite = new Actor(texture.getWidth(), texture.getHeight(), new TextureRegion(texture), false);
                this.overlaySprite.setScale(this.actor.scale * 0.01171875f);
                this.overlaySprite.updateTransform();
            }
            this.overlaySprite.setBlending(false);
            this.overlaySprite.texture.texture.texture = highlight.getTexture();
            this.overlaySprite.setPosition(this.renderPos);
            this.overlaySprite.lookAt(this.handPos, RenderSpace.DEFAULT);
            renderer.render(this.overlaySprite, transform);
        }
    }

    /**
     * Returns tintColor with white RGB and an alpha from the id, the game time and the tile
     * distance to the player. The caller must read it before the next call overwrites it.
     */
    public final Color computeTint(byte variant, short spriteId) {
        float alpha;
        if (this.tintColor == null) {
            this.tintColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // A player must exist, or this throws.
        EntityData playerInfo = GameGlobals.gameWorld.player.template;
        short playerX = playerInfo.x;
        short playerY = playerInfo.y;
        EntityData info = this.actor.template;
        // The squares are taken as longs and the distance is capped at 10 tiles.
        long dx = info.x - playerX;
        long dy = info.y - playerY;
        double distance = Math.sqrt((double) (dy * dy + dx * dx));
        if (distance > 10.0d) {
            distance = 10.0d;
        }
        // The base alpha is 0.5 for 295, 0.25 or 0.2 for 296 depending on the variant, and 0.9
        // otherwise.
        if (spriteId == 295) {
            alpha = 0.5f;
        } else if (spriteId == 296) {
            alpha = SequenceKinds.isMidKind(variant) ? 0.25f : 0.2f;
        } else {
            alpha = 0.9f;
        }
        // Only bases below 0.9 vary with time. From second 82800 through 18000 the alpha is 0.9.
        // It falls linearly to the base by 25200, holds there, and rises again from 75600.
        if (alpha < 0.9f) {
            float range = 0.9f - alpha;
            int seconds = Clock3.INSTANCE.getGameSeconds() % 86400;
            if (seconds >= 82800 || seconds <= 18000) {
                alpha = 0.9f;
            } else if (seconds <= 25200) {
                // For id 295 at second 21600, the range is 0.4, so alpha = 0.9 - 0.4/7200 × 3600 =
                // 0.7.
                alpha = 0.9f - (range / 7200.0f) * ((float) (seconds - 18000));
            } else if (seconds >= 75600) {
                alpha += (range / 7200.0f) * ((float) (seconds - 75600));
            }
        }
        // Nearness wins when it is at least the time-based alpha. At distance 2 it is 0.8, which
        // replaces 0.7.
        float proximity = (float) (1.0d - ((distance / 10.0d) * 1.0d));
        if (!(proximity < alpha)) {
            alpha = proximity;
        }
        this.tintColor.set(1.0f, 1.0f, 1.0f, alpha);
        return this.tintColor;
    }
}
