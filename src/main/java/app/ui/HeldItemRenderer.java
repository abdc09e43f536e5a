/*
 * Picks one entity's animation frame on each tick from its movement controller and draws it,
 * either as a 2D sprite (updateAndRender, ending in renderAt) or as a 3D model (renderItemFrame,
 * ending in renderModel). Both paths hand the final frame to the subclass hook drawModel. Each
 * entry point copies idle time and two flags from the controller, places renderPos and advances
 * the controller's queue. It then tries renderItemAnim, an active ActorState, canStepOnto and
 * renderTimed in that order; the first one that returns true ends the frame, and otherwise the
 * plain pose frame is drawn. Position, bob, phase and lazily built Sprite fields stay on the
 * instance from one frame to the next.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * Subclasses supply renderHeldItem and renderVariant and may override drawModel, updateState,
 * render and renderEntity; most of the frame logic is final and works through the shared fields
 * below.
 */
public abstract class HeldItemRenderer {
    /**
     * These scratch vectors are static, so every instance writes the same objects, and a value
     * left in tmpVec lasts only until the next method reuses it. renderModel leaves the projected
     * marker point in tmpVec and passes it straight to the effect and nameplate calls.
     */
    public static final Vector3 tmpVec = new Vector3();
    /**
     * In renderSecondary this holds the camera-shifted base point; it is filled before tmpVec is
     * reused as the unit scale.
     */
    public static final Vector3 tmpOffset = new Vector3();
    public static final Vector3 tmpVecB = new Vector3();
    public static final Vector3 tmpVecC = new Vector3();
    public static final Vector3 tmpVecD = new Vector3();
    public static final Vector3 tmpVecE = new Vector3();
    /**
     * The source of every frame decision: its pathing controller, template, flags and width.
     */
    public final Entity2 entity;
    /**
     * The working draw position, rebuilt at each render entry. In 2D it is displayPos times 16
     * plus the layout offsets; in 3D it is displayPos times 0.25 with y and z swapped. Hops, bobs
     * and friction then nudge it within the frame.
     */
    public final Vector3 renderPos = new Vector3();
    /**
     * Added to renderPos to form modelPos in every draw path, and added to the flash sprite's
     * position in renderFlash.
     */
    public final Vector3 positionOffset = new Vector3();
    /**
     * Equals renderPos plus positionOffset and is recomputed right before each drawModel call, so
     * subclasses draw at the adjusted point; updateAndRender also shifts it by +8 x and -10 y
     * before projecting it.
     */
    public final Vector3 modelPos = new Vector3();
    /**
     * The vertical hop offset that canStepOnto writes, in pixels in 2D and world units in 3D,
     * zeroed when no hop runs; renderFlash shrinks the flash sprite by its y.
     */
    public final Vector3 sway = new Vector3();
    /**
     * renderPos plus MapRenderer.sharedLock, handed to the eating and drinking models'
     * computeTransform.
     */
    public final Vector3 handPos = new Vector3();
    /** Where the entity was last drawn, on the map's plane (pixels in 2D, world units in 3D); SoundManager fades sounds by it. */
    public final Vector2 position = new Vector2();
    /**
     * Set only by the eating and drinking cases from computeTransform; renderItemFrame clears it
     * first so that a finished action leaves no stale transform behind.
     */
    public Matrix4 transform = null;
    /**
     * Gates renderAt and the 3D draw. updateAndRender sets it to true, while renderModel sets it
     * from a frustum test in which the player's entity counts as visible.
     */
    public boolean visible = true;
    /**
     * Copied from pathing.idleTime at each entry; it times renderTimed's cutoff, both hops in
     * canStepOnto and the bow cycle of case 13.
     */
    public long ageTicks;
    /**
     * Copied from pathing.isSlow; while it is true and ageTicks is under 700, it selects
     * canStepOnto's long hop.
     */
    public boolean isAttacking = false;
    /**
     * Copied from pathing.isHurried; while it is true and ageTicks is under 300, it selects
     * canStepOnto's short hop, which is checked before the long one.
     */
    public boolean isSneaking = false;
    /**
     * -1 means no override, so getPose falls back to the template's facing; renderItemFrame writes
     * rotated facings into the state machine of special type-3 entities.
     */
    public byte poseOverride = -1;
    /**
     * The camera passed to the most recent renderItemFrame call.
     */
    public Camera renderState = null;
    /**
     * Ranges from 0 to 3 and is derived by renderTimed from swingTimer; getAnimFrame adds a frame
     * offset for phases 1 and 3 only.
     */
    public int swingPhase = 0;
    /**
     * In renderAt, its next() value is added to renderPos.y for visible or hidden entities.
     */
    public final Size sneakBob = new Size(2, 300);
    /**
     * In renderModel, its next() value v lowers renderPos.y by |25 - v| * 0.001 - 0.125; for
     * example, v = 40 gives -0.11, which is a rise of 0.11.
     */
    public final Size idleBob = new Size(50, 25);
    /**
     * A looped counter whose next() value is the frame for case 27.
     */
    public final Size animTimer = new Size(4, 180).looped();
    /**
     * Built on the first frame of a hop in canStepOnto and then kept; the short hop builds it in
     * both paths, the long hop only when a batch is given.
     */
    public TriplePanelLayout fireSprite;
    /**
     * The master switch for drawing in renderAt and renderModel. Cases 20 and 21 clear it when a
     * new action starts; cases 22 and 32 and the eating path are the only places in this class
     * that set it again, so drawing stays off until one of them runs.
     */
    public boolean renderEnabled = true;
    /**
     * Selects getAnimFrame's GridIndex layout, together with a flagged, unlocked entity that is
     * neither visible nor hidden.
     */
    public boolean useAltFrames = true;
    /**
     * frameIndex, mirrored and overlayFlag record the last index, mirror choice and flip flag that
     * were handed to drawModel.
     */
    public int frameIndex;
    public boolean mirrored;
    public boolean overlayFlag;
    /**
     * Clock.delta accumulated while renderTimed cycles; it wraps to 0 after four phases and resets
     * once the idle cutoff passes.
     */
    public long swingTimer;
    public Sprite bodyModel;
    public Sprite armModel;
    public Sprite offhandModel;
    public Sprite sleeveModel;
    /**
     * The Sprite fields used here (block, bow, trail, tool, offhand) are copied from EffectFactory
     * templates on first use and then reused on every later frame. eatingModel and drinkModel are
     * built with new Sprite, and only near the start of an action.
     */
    public Sprite bowModel;
    public Sprite blockModel;
    public Sprite trailModel;
    public Sprite toolModel;
    public Sprite eatingModel;
    public Sprite drinkModel;
    /**
     * Set while the long hop rises in 3D; once ageTicks passes 600, it lets the trail effect be
     * added a single time and is then cleared.
     */
    public boolean soundPlayed = false;
    /**
     * Chosen in renderItemFrame from the action's case. Cases 1 to 3 build model 0 when none
     * exists, cases 4 to 7 rebuild theirs on every call, and other actions or no action drop it.
     */
    public Sprite heldModel = null;
    public byte pendingState;
    /**
     * The sum of assetLoader.deltaTime over visible 3D frames, passed as the time argument to each
     * model's update.
     */
    public float spinAngle = 0.0F;
    public final Vector3 scratchVec = new Vector3();
    /**
     * Reused for every model placement, so each use resets it with idt first.
     */
    public final Quaternion rotation = new Quaternion();
    public final Quaternion spareRotation = new Quaternion();
    /**
     * The action from the previous renderItemAnim call that reached the shared draw. Cases 20 and
     * 21 compare against it so they act only on an action's first frame, and unmapped actions
     * reset it to null.
     */
    public MoveCommand lastAnimation = null;

    public HeldItemRenderer(Entity2 parent) {
        this.entity = parent;
    }

    /**
     * Turns getPose and swingPhase into a frame index for renderTimed.
     */
    public final int getAnimFrame() {
        int pose;
        // Pose 3 borrows pose 2's frames; the draw methods mirror it by testing getPose() == 3
        // themselves.
        if ((pose = getPose()) == 3) pose--;
        // Three frame layouts. Flagged entities with alternate frames use GridIndex.index with an
        // offset of +1 for phase 1 and +2 for phase 3. Visible or hidden entities use pose + 3 and
        // pose + 6. All others use pose * 2 + 3 and pose * 2 + 4. For example, pose 1 in phase 3
        // gives frame 6 in the last layout. Phases 0 and 2 always return the base pose frame.
        return this.entity.isFlagged() && this.useAltFrames && !this.entity.isLocked() && !this.entity.isVisible() && !this.entity.isHidden() ? (
                this.swingPhase == 1 ? (GridIndex.index(pose, 2, 9, pose) + 1) : (
                        this.swingPhase == 3 ? (GridIndex.index(pose, 2, 9, pose) + 2) : GridIndex.index(pose, 2, 9, pose))) : (
                (this.entity.isVisible() || this.entity.isHidden()) ? (
                        (this.swingPhase == 1) ? (pose + 3) : (
                                (this.swingPhase == 3) ? (pose + 6) : pose)) : (
                        (this.swingPhase == 1) ? (pose * 2 + 3) : (
                                (this.swingPhase == 3) ? (pose * 2 + 4) : pose)));
    }

    /**
     * Delegates to the updateState hook, where subclasses refresh their per-entity state.
     */
    public void reset() {
        updateState();
    }

    /** Subclasses' work on reset (ActorSpriteRenderer pins its frame from the NPC's definition). */
    public void updateState() {
    }

    /** The draw of an entity with no sprite of its own; a subclass falls back to it (nothing is drawn). */
    public boolean render(FlippedSpriteBatch batch, int index, boolean flip) {
        return false;
    }

    /** The 3D form of render: nothing is drawn. */
    public boolean renderEntity(CameraRig camera, Renderer renderer, Transform transform, int index, boolean flip) {
        return false;
    }

    public Entity2 getEntity() {
        return this.entity;
    }

    public abstract boolean renderHeldItem(CameraRig camera, Renderer renderer, Transform transform, int index, boolean flip);

    /**
     * Returns poseOverride unless it holds the -1 sentinel.
     */
    public final byte getPose() {
        return (this.poseOverride != -1) ? this.poseOverride : this.entity.template.facing;
    }

    public void applyState(boolean attacking, boolean sneaking) {
        throw new RuntimeException();
    }

    public void release() {
        throw new RuntimeException();
    }

    public boolean shouldRenderOverlay() {
        return false;
    }

    /**
     * The 2D entry point, called once per frame for each entity.
     */
    public final void updateAndRender(FlippedSpriteBatch batch, ViewportCamera cameraState, TileLayer3 layout) {
        MoveController pathing = this.entity.pathing;
        this.ageTicks = pathing.idleTime;
        this.isAttacking = pathing.isSlow;
        this.isSneaking = pathing.isHurried;
        this.visible = true;
        // Converts the tile position to pixels; displayPos (3, 4) with zero layout offsets becomes
        // renderPos (48, 62, 0), because the y also takes -2.
        this.renderPos.set(pathing.displayPos);
        this.renderPos.scl(16.0F);
        this.renderPos.x += layout.getXOffset();
        this.renderPos.y += (layout.getYOffset() - 2);
        this.renderPos.z = 0.0F;
        this.position.set(this.renderPos.x, this.renderPos.y);
        this.modelPos.set(this.renderPos);
        this.modelPos.add(this.positionOffset.x, this.positionOffset.y, this.positionOffset.z);
        // A fixed shift of +8 x and -10 y from the base point, applied before the point is
        // projected for effects and nameplates.
        this.modelPos.x += 8.0F;
        this.modelPos.y -= 10.0F;
        // Locked entities whose command has a valid BIKE stat lose 8 more pixels of y; renderModel
        // applies the same test with its own 3D offsets.
        if (this.entity.isLocked() && !this.entity.isVisible() && !this.entity.isHidden() && this.entity.getCommand() != null &&
                MoveTable.isValidTarget(this.entity.getCommand().computeStat(EquipSlot.BIKE)))
            this.modelPos.y -= 8.0F;
        // In widescreen, the projection is bounded by the x, y, z and depth of the tutorial
        // state's viewport widget.
        if (ScreenUtil.isWidescreen()) {
            Widget2 bounds = GameGlobals.tutorialState.viewport;
            cameraState.project(this.modelPos, bounds.x, bounds.y, bounds.z, bounds.depth);
        } else {
            cameraState.project(this.modelPos);
        }
        MoveCommand action;
        // Any of these seven actions raises the stance; once none of them is current, a raised
        // stance drops to LOWERED on the next frame.
        if ((action = this.entity.pathing.currentAction) == MoveCommand.SWING || action == MoveCommand.THRUST || action == MoveCommand.BLOCK || action == MoveCommand.BOW || action == MoveCommand.EAT || action == MoveCommand.DRINK || action == MoveCommand.CAST) {
            this.entity.setStance(Value.RAISED);
        } else if (this.entity.stance == Value.RAISED) {
            this.entity.setStance(Value.LOWERED);
        }
        // The queue advances after the stance was set from the old action; the animation below
        // re-reads currentAction, so it may already see the next action.
        this.entity.pathing.advanceQueue();
        if (this.entity.isSpecial())
            GameGlobals.effectState.placeEffect(this.entity, this.modelPos);
        if (this.entity.isInteractable())
            GameGlobals.effectState.placeOverlay(this.entity, this.modelPos);
        if (!(this.entity instanceof SnapshotAnimation))
            GameGlobals.pauseState.updateNameplatePosition(this.entity.key, this.modelPos);
        // Renderers are tried in priority order, and the first to return true owns this frame; an
        // active ActorState gets nothing more drawn here.
        if (renderItemAnim(batch, null, null, null, this.entity.pathing.currentAction))
            return;
        if (this.entity instanceof ActorState && ((ActorState) this.entity).state.active)
            return;
        if (canStepOnto(batch))
            return;
        if (renderTimed(batch, null, null))
            return;
        // The fallback is the plain pose frame, with pose 3 drawn as pose 2 and renderAt mirroring
        // it.
        int pose;
        if ((pose = getPose()) == 3) pose--;
        renderAt(batch, this.entity.getWidth(), pose, false);
    }

    /**
     * The 3D entry point; unlike updateAndRender, it only lowers a raised stance and never raises
     * one.
     */
    public final void renderItemFrame(Renderer render, Transform trans, CameraRig camera) {
        this.renderState = camera;
        MoveController pathing = this.entity.pathing;
        this.ageTicks = pathing.idleTime;
        this.isAttacking = pathing.isSlow;
        this.isSneaking = pathing.isHurried;
        this.transform = null;
        MoveCommand action;
        if ((action = pathing.currentAction) != null) {
            // caseOf maps the action's index to the same case numbers that renderItemAnim uses;
            // here cases 1 to 7 choose a held model.
            switch (MoveCommandCases.caseOf[action.index]) {
                case 1:
                case 2:
                case 3:
                    // Model 0 is built, and the sound played, only when no held model exists yet;
                    // the sound id depends on whether the width reaches 4095.
                    if (this.heldModel == null) {
                        this.heldModel = EffectFactory.instance().createModel(0);
                        // The sound plays only for instances that are not Entity, or for
                        // selectable entities.
                        if (!(this.entity instanceof Entity) || this.entity.isSelectable()) {
                            if (this.entity.getWidth() >= 4095) {
                                GameGlobals.screenManager.playSound((byte) 2, (short) 1646);
                            } else {
                                GameGlobals.screenManager.playSound((byte) 2, (short) 1656);
                            }
                        }
                    }
                    break;
                case 4:
                case 5:
                    this.heldModel = EffectFactory.instance().createModel(1);
                    break;
                case 6:
                    this.heldModel = EffectFactory.instance().createModel(2);
                    break;
                case 7:
                    this.heldModel = EffectFactory.instance().createModel(3);
                    break;
                default:
                    if (this.heldModel != null)
                        this.heldModel = null;
                    break;
            }
        } else {
            this.heldModel = null;
        }
        // The BOW_SPECIAL stance replaces the action's choice with model 3.
        if (this.entity.stance == Value.BOW_SPECIAL)
            this.heldModel = EffectFactory.instance().createModel(3);
        if (this.entity.stance == Value.RAISED)
            this.entity.setStance(Value.LOWERED);
        this.entity.pathing.advanceQueue();
        EntityManager2 dungeon = GameGlobals.gameWorld;
        EntityData template = this.entity.template;
        // An entity whose ByteUtils.toInt24 key of type, variant and subtype has no disposables
        // entry stops here: the queue has already advanced, but renderPos is not placed and
        // nothing is drawn.
        if (dungeon.disposables.get(ByteUtils.toInt24(template.type, template.variant, template.subtype)) == null)
            return;
        // Special type-3 entities, and their attachment, get a pose override that rotates their
        // facing by the resolved model's facing; for non-special ones, a leftover override on the
        // attachment is reset to -1.
        if (this.entity.template.type == 3 && this.entity instanceof Entity) {
            if (this.entity.template.special) {
                this.entity.getStateMachine().poseOverride = DirectionUtil.rotate(this.entity.template.facing, this.entity.template.resolveModel().getFacing());
                if (this.entity.attachment != null)
                    this.entity.attachment.stateMachine.poseOverride = DirectionUtil.rotate(this.entity.attachment.template.facing, this.entity.attachment.template.resolveModel().getFacing());
            } else if (this.entity.attachment != null && this.entity.attachment.stateMachine.poseOverride != -1) {
                this.entity.attachment.stateMachine.poseOverride = -1;
            }
        }
        // Converts to world units: displayPos (8, 4, 2) scales to (2, 1, 0.5), the swap makes
        // renderPos (2, 0.5, 1), and position takes (2, 1) from x and z.
        this.renderPos.set(this.entity.pathing.displayPos);
        this.renderPos.scl(0.25F);
        float swapY = this.renderPos.y;
        this.renderPos.y = this.renderPos.z;
        this.renderPos.z = swapY;
        this.position.set(this.renderPos.x, this.renderPos.z);
        // Type-4 entities get lifts that depend on width: three width cases add only 0.05 to z;
        // the rest add 0.03 to y and 0.09 to z, plus 0.05 to each when the entity is interactable
        // with width 425.
        if (this.entity.template.type == 4)
            if (this.entity.getWidth() == 251 || this.entity.getWidth() == 252 || (this.entity.getKind() == 10 && this.entity.getWidth() == 201)) {
                this.renderPos.z += 0.05F;
            } else {
                this.renderPos.y += 0.03F;
                this.renderPos.z += 0.09F;
                if (this.entity.isInteractable() && this.entity.getWidth() == 425) {
                    this.renderPos.y += 0.05F;
                    this.renderPos.z += 0.05F;
                }
            }
        // A common lift applied to every entity after the type-specific ones.
        this.renderPos.add(0.0F, 0.225F, -0.05F);
        if (renderItemAnim(null, render, camera, trans, this.entity.pathing.currentAction))
            return;
        if (this.entity instanceof ActorState && ((ActorState) this.entity).state.active)
            return;
        if (canStepOnto(null))
            return;
        if (renderTimed(null, render, trans))
            return;
        int pose;
        if ((pose = getPose()) == 3) pose--;
        this.entity.getWidth();
        renderModel(render, trans, pose, false);
    }

    /**
     * Does the same controller bookkeeping as the two render entries, with no positioning or
     * drawing.
     */
    public final void syncState() {
        MoveController pathing = this.entity.pathing;
        this.ageTicks = pathing.idleTime;
        this.isAttacking = pathing.isSlow;
        this.isSneaking = pathing.isHurried;
        this.entity.pathing.advanceQueue();
    }

    public final boolean renderTimed(FlippedSpriteBatch batch, Renderer render, Transform trans) {
        int hit;
        // The phase length is 140 for flagged, unlocked entities and 160 for all others; the cycle
        // runs while ageTicks is at most twice that length.
        if (this.entity.isFlagged() && !this.entity.isLocked()) {
            hit = 140;
        } else {
            hit = 160;
        }
        // Past 280 or 320, the timer and phase reset, and returning false lets the caller draw the
        // plain pose.
        if (this.ageTicks > (hit << 1)) {
            this.swingTimer = 0L;
            this.swingPhase = 0;
            return false;
        }
        this.swingTimer += Clock.delta;
        // Wraps after four phases so the phase stays within 0 to 3; with hit 160, a timer of 350
        // gives phase 2.
        if (this.swingTimer > hit * 4)
            this.swingTimer = 0L;
        this.swingPhase = (int) (this.swingTimer / hit) % 4;
        int frame = getAnimFrame();
        if (render != null) {
            this.entity.getWidth();
            renderModel(render, trans, frame, false);
        } else {
            renderAt(batch, this.entity.getWidth(), frame, false);
        }
        return true;
    }

    /**
     * Returns false when the action is null or unmapped, so the caller falls through. Cases that
     * break reach the shared draw at the end with animation, which is 0 unless a case set it, and
     * they record lastAnimation; cases that return true skip both.
     */
    public final boolean renderItemAnim(FlippedSpriteBatch batch, Renderer render, CameraRig camera, Transform trans, MoveCommand action) {
        if (action == null)
            return false;
        int animation = 0;
        short width = this.entity.getWidth();
        // the action's index is mapped to a case number through a lookup table
        switch (MoveCommandCases.caseOf[action.index]) {

            // Block: a looping model that restarts while under 100 has passed since the action
            // started. It is placed 0.25 along the facing's unit vector in x and z, 0.15 down, and
            // 0.1 further in z.
            case 8:
                animation = getAnimFrame();
                if (render != null) {
                    if (this.blockModel == null) {
                        Sprite template = EffectFactory.instance().blockTemplate;
                        (this.blockModel = SpriteUtil.copyOf(template, template)).looping = true;
                    }
                    if (Clock.time - getEntity().pathing.lastStartTime < 100L)
                        this.blockModel.play(0, false, null);
                    this.rotation.idt();
                    this.rotation.setFromAxis(Vector3.Y, 0.0F);
                    this.blockModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                    Vector3 offset = Decompressor.unitVector(this.entity.template.facing).scl(0.25F, 0.0F, 0.25F);
                    this.blockModel.transform.translate(offset.x, -0.15F, offset.z + 0.1F);
                    this.blockModel.update(this.spinAngle);
                    render.render(this.blockModel, trans);
                }
                break;

            case 9:
            case 10:
                // The frame steps every 120 and holds at 3; 250 after the start gives frame 2.
                animation = Math.min(3, (int) ((Clock.time - getEntity().pathing.lastStartTime) / 120L));
                if (render != null) {
                    renderModel(render, trans, animation, true);
                    break;
                }
                renderAt(batch, width, animation, true);
                break;

            case 11: {
                // For the first five 140-unit steps, the frame counts 36, 37, 38 and then holds at
                // 38. From step 5 on, or for a visible or locked entity, it falls to the shared
                // draw with frame 0.
                int elapsed = (int) ((Clock.time - getEntity().pathing.lastStartTime) / 140L);
                if (elapsed < 5 && !this.entity.isVisible() && !this.entity.isLocked()) {
                    int frame = Math.min(elapsed + 36, 38);
                    if (render != null) {
                        renderModel(render, trans, frame, true);
                    } else {
                        renderAt(batch, width, frame, true);
                    }
                    return true;
                }
                break;
            }

            case 12:
                // The base frame depends on pose: 0 gives 47, 1 gives 43, and 2 or 3 give 39. Pose
                // 1 at 230 after the start adds min(3, 2) for frame 45.
                switch (getPose()) {
                    case 0:
                        animation = 47;
                        break;
                    case 1:
                        animation = 43;
                        break;
                    case 2:
                    case 3:
                        animation = 39;
                        break;
                }

                animation += Math.min(3, (int) ((Clock.time - getEntity().pathing.lastStartTime) / 100L));

                // The bow model is drawn only once ageTicks passes 300.
                if (render != null && this.ageTicks > 300L) {
                    if (this.bowModel == null) {
                        Sprite template = EffectFactory.instance().bowTemplate;
                        (this.bowModel = SpriteUtil.copyOf(template, template)).looping = true;
                        this.bowModel.play(0, true, null);
                    }
                    this.rotation.idt();
                    this.rotation.setFromAxis(Vector3.Y, 0.0F);
                    this.bowModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                    Vector3 offset = Decompressor.unitVector(this.entity.template.facing).scl(0.25F, 0.0F, 0.25F);
                    this.bowModel.transform.translate(offset.x, -0.15F, offset.z + 0.1F);
                    this.bowModel.update(this.spinAngle);
                    render.render(this.bowModel, trans);
                }

                break;

            case 13: {
                switch (getPose()) {
                    case 0:
                        animation = 47;
                        break;
                    case 1:
                        animation = 43;
                        break;
                    case 2:
                    case 3:
                        animation = 39;
                        break;
                }

                // A bow cycle over 750 of idle time. Remainders under 100, or strictly between 200
                // and 300, add 2 and lower the bow by 0.025; all others add 3. For example,
                // ageTicks 1000 leaves 250, so the frame gets +2.
                long wrapped = this.ageTicks % 750L;
                boolean drawn = false;
                if (wrapped >= 100L && (wrapped <= 200L || wrapped >= 300L)) {
                    animation += 3;
                } else {
                    animation += 2;
                    drawn = true;
                }

                if (render != null) {
                    if (this.bowModel == null) {
                        Sprite template = EffectFactory.instance().bowTemplate;
                        (this.bowModel = SpriteUtil.copyOf(template, template)).looping = true;
                        this.bowModel.play(0, true, null);
                    }

                    this.rotation.idt();
                    this.rotation.setFromAxis(Vector3.Y, 0.0F);
                    this.bowModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                    Vector3 offset = Decompressor.unitVector(this.entity.template.facing).scl(0.25F, 0.0F, 0.25F);
                    this.bowModel.transform.translate(offset.x, -0.15F - (drawn ? 1 : 0) * 0.025F, offset.z + 0.1F);
                    this.bowModel.update(this.spinAngle);
                    render.render(this.bowModel, trans);
                }

                break;
            }

            case 14: {
                // From step 8 to step 14, the frame is elapsed + 28 capped at 38, so step 8 gives
                // 36 and step 10 onward gives 38; all other steps keep frame 0.
                int elapsed = (int) ((Clock.time - getEntity().pathing.lastStartTime) / 140L);
                if (elapsed >= 8 && elapsed < 15 && !this.entity.isVisible() && !this.entity.isLocked())
                    animation = Math.min(elapsed + 28, 38);

                if (render != null && this.entity.isSelectable()) {
                    long since = Clock.time - getEntity().pathing.lastStartTime;

                    // The eating model is created only within 500 of the action's start and only
                    // while none exists; drawing is switched off while it is created and back on
                    // before the draw.
                    if (this.eatingModel == null && since < 500L) {
                        this.renderEnabled = false;
                        this.eatingModel = new Sprite(EffectFactory.instance().eatingTemplate);
                        this.eatingModel.play(0, false, new StateClearer(this));
                    }

                    if (this.eatingModel != null) {
                        this.rotation.idt();
                        this.eatingModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                        this.eatingModel.transform.translate(-0.05F, -0.25F, 0.1F);
                        this.transform = this.eatingModel.computeTransform(this.renderPos, this.handPos, camera);
                        this.eatingModel.speed = 1.0F;
                        this.eatingModel.update(this.spinAngle, null);
                        // The eating model and the body frame are drawn through the path queue
                        // renderer, with trans recorded as its pending target, instead of through
                        // render.
                        QueuedPathHandler overlayRender = GameGlobals.tutorialState.pathQueue;
                        overlayRender.pendingEntries.add(this.eatingModel);
                        overlayRender.pendingTarget = trans;
                        this.renderEnabled = true;
                        renderModel(GameGlobals.tutorialState.pathQueue, trans, animation, false);
                        return true;
                    }
                }
                break;
            }

            case 15: {
                // The frames follow case 11: 36 to 38 for the first five steps, and 0 otherwise.
                int elapsed = (int) ((Clock.time - getEntity().pathing.lastStartTime) / 140L);
                if (elapsed < 5 && !this.entity.isVisible() && !this.entity.isLocked())
                    animation = Math.min(elapsed + 36, 38);

                if (render != null && this.entity.isSelectable()) {

                    // Drinking differs from eating in four ways: a window of 100 to create the
                    // model, the overlay flag set on creation, speed 1.25, and renderEnabled left
                    // untouched.
                    if (this.drinkModel == null && Clock.time - getEntity().pathing.lastStartTime < 100L) {
                        GameGlobals.versionInfo.showOverlay = true;
                        this.drinkModel = new Sprite(EffectFactory.instance().drinkTemplate);
                        this.drinkModel.play(0, false, new RenderSyncTask(this));
                    }

                    if (this.drinkModel != null) {
                        this.rotation.idt();
                        this.drinkModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                        this.drinkModel.transform.translate(-0.05F, -0.25F, 0.1F);
                        this.transform = this.drinkModel.computeTransform(this.renderPos, this.handPos, camera);
                        this.drinkModel.speed = 1.25F;
                        this.drinkModel.update(this.spinAngle, null);
                        QueuedPathHandler overlayRender = GameGlobals.tutorialState.pathQueue;
                        overlayRender.pendingEntries.add(this.drinkModel);
                        overlayRender.pendingTarget = trans;
                        renderModel(GameGlobals.tutorialState.pathQueue, trans, animation, false);
                        return true;
                    }
                }
                break;
            }

            case 16:
            case 17:
            case 18:
            case 19: {
                // The tool's orientation comes from the action's variant: 1 turns 180 degrees, 2
                // turns -90, 3 turns 90 and is decremented to reuse frame 2, and any other value
                // keeps the default facing with a shift of 0.225 in z.
                int type = action.variant;

                if (this.toolModel == null) {
                    Sprite template = EffectFactory.instance().toolTemplate;
                    (this.toolModel = SpriteUtil.copyOf(template, template)).looping = true;
                }

                this.toolModel.transform.set(this.modelPos, this.rotation.idt(), tmpVec.set(1.0F, 1.0F, 1.0F));

                if (type == 1) {
                    this.toolModel.transform.rotate(Vector3.Y, 180.0F);
                    this.toolModel.transform.translate(0.0F, -0.22F, 0.0F);
                } else if (type == 3) {
                    this.toolModel.transform.rotate(Vector3.Y, 90.0F);
                    this.toolModel.transform.translate(-0.1F, -0.2F, 0.15F);
                    type--;
                } else if (type == 2) {
                    this.toolModel.transform.rotate(Vector3.Y, -90.0F);
                    this.toolModel.transform.translate(0.1F, -0.2F, 0.15F);
                } else {
                    this.toolModel.transform.translate(0.0F, -0.22F, 0.225F);
                }

                animation = type;
                // The tool model is drawn only in the 3D path. This case is reached from the 2D
                // path as well, where render is passed as null.
                if (render != null)
                    render.render(this.toolModel, trans);
                break;
            }

            case 20:
            case 21:
                // Drawing stops only on the first frame of a new action; lastAnimation is set
                // below, so later frames leave the flag as it is.
                if (action != this.lastAnimation)
                    this.renderEnabled = false;
                break;

            case 22:
                // Re-enables drawing and, for an active ActorState, maps facings 0, 1, 2 and 3 to
                // pose overrides 8, 7, 9 and 10.
                this.renderEnabled = true;

                if (this.entity instanceof ActorState && ((ActorState) this.entity).state.active)
                    switch (this.entity.template.facing) {
                        case 0:
                            ((ActorState) this.entity).setPoseOverride((byte) 8);
                            break;
                        case 1:
                            ((ActorState) this.entity).setPoseOverride((byte) 7);
                            break;
                        case 2:
                            ((ActorState) this.entity).setPoseOverride((byte) 9);
                            break;
                        case 3:
                            ((ActorState) this.entity).setPoseOverride((byte) 10);
                            break;
                    }
                break;

            case 23:
            case 24:
            case 25:
            case 26: {
                // Clearing the action makes the effect fire once, because later frames see no
                // action.
                getEntity().pathing.currentAction = null;
                EntityManager2 dungeon1;
                PlayerRecord player;
                ParticleBatch particles;
                // The effect needs a world with a player, a particle batch from the cursor, and
                // either this entity being the player or EffectOptions.ownOnly turned off.
                if ((dungeon1 = GameGlobals.gameWorld) == null || (player = dungeon1.player) == null
                        || (!this.entity.key.equals(player.key) && EffectOptions.ownOnly)
                        || (particles = GameGlobals.tutorialState.renderer.getCursor()) == null)
                    break;
                // The effect number counts up from FIREWORK_BASE, starting at 1. For example,
                // FIREWORK_BASE.id + 2 gives "custom/firework_03".
                int type1 = action.id - MoveCommand.FIREWORK_BASE.id + 1;

                ParticleEffectExt effect = particles.load("custom/firework_0" + type1);

                effect.setPositionForAllControllers(TargetType.ABSOLUTE, (new Vector3()).set(this.renderPos).add(0.0F, 0.0F, 0.25F));
                effect.init();
                effect.start();
                particles.addEffect(effect);

                // Sound ids are drawn from fizzBooms through RandomUtil.range, and the volume
                // comes from the entity's attenuation, with nothing played when it is 0 or less.
                // The delays are 50 or 500, then 800 and 1000, plus a half-volume sound at 1200
                // for effect types 1 and 3.
                int fizz = RandomUtil.range(0, 2);
                short[] fizzBooms = {1475, 1682, 1683, 1746, 1816};
                float volume;
                if ((volume = GameGlobals.screenManager.attenuationFor(this.entity)) > 0.0F) {
                    int boom = RandomUtil.range(3, 4);
                    GameGlobals.screenManager.playSoundDelayed((byte) 2, fizzBooms[RandomUtil.range(3, 4)], (short) -1, true, 0.0F, 1.0F, volume, (boom == 4) ? 500 : 50);
                    GameGlobals.screenManager.playSoundDelayed((byte) 2, fizzBooms[fizz], (short) -1, true, 0.0F, 1.0F, volume, 800);
                    if (type1 == 1 || type1 == 3)
                        GameGlobals.screenManager.playSoundDelayed((byte) 2, (short) 1475, (short) -1, true, 0.0F, 1.0F, volume * 0.5F, 1200);
                    GameGlobals.screenManager.playSoundDelayed((byte) 2, (short) 1825, (short) -1, true, 0.0F, 1.0F, volume * 0.25F, 1000);
                }
                break;
            }

            case 27:
                animation = this.animTimer.next();
                break;

            case 28: {
                short entityWidth;
                int frame;
                // Frames step every 150 from the action's start, except for two widths that hold
                // frame 0; from frame 8 on, the shared draw uses 0. At 700 the frame is 4, and at
                // 1300 it is 0.
                if ((entityWidth = getEntity().getWidth()) != 203 && entityWidth != 2030) {
                    frame = (int) ((Clock.time - getEntity().pathing.lastStartTime) / 150L);
                } else {
                    frame = 0;
                }
                if (frame < 8)
                    animation = frame;
                break;
            }

            case 29:
                // A wall-clock cycle that does not depend on the action's start: 8 frames of 150
                // here, so Clock.time 1000 gives frame 6; case 30 uses 4 frames of 250.
                animation = (int) (Clock.time / 150L % 8L);
                break;

            case 30:
                animation = (int) (Clock.time / 250L % 4L);
                break;

            case 31: {
                // Draws frames 0 to 3, flipped, in steps of 60; after that it returns true without
                // drawing, so nothing is drawn until the action changes. 200 gives frame 3, and
                // 250 draws nothing.
                int frame = (int) ((Clock.time - getEntity().pathing.lastStartTime) / 60L);
                if (frame > 3) return true;
                if (render != null) {
                    renderModel(render, trans, frame, true);
                } else {
                    renderAt(batch, width, frame, true);
                }
                return true;
            }

            case 32:
                this.renderEnabled = true;
                break;

            default:
                this.lastAnimation = null;
                return false;
        }

        this.lastAnimation = action;

        if (render != null) {
            renderModel(render, trans, animation, false);
        } else {
            renderAt(batch, width, animation, false);
        }
        return true;
    }

    /**
     * Runs two timed hops driven by the controller flags. It returns true when it drew the 2D
     * frame itself or suppressed drawing, and false when the caller should carry on.
     */
    public final boolean canStepOnto(FlippedSpriteBatch batch) {
        short width;
        int pose;
        // dir keeps the raw pose, and only pose is remapped from 3 to 2.
        byte dir = (byte) (pose = getPose());
        width = this.entity.getWidth();
        if (dir == 3) pose--;
        if (this.isSneaking && this.ageTicks < 300L) {
            if (this.fireSprite == null)
                this.fireSprite = (TriplePanelLayout) (new TriplePanelLayout((int) this.renderPos.x, (int) this.renderPos.y, 0)).addPanel();
            // The short hop moves in 30-unit steps over ageTicks 0 to 299, giving frames 0 to 9.
            // In 3D it lifts renderPos.y by frame * 0.02, reaching 0.1 at frame 5, then by (12 -
            // frame) * 0.02, which is 0.06 at frame 9. It returns false so the normal frame draws
            // at the lifted point.
            int frame = (int) (this.ageTicks / 30L);
            if (batch == null) {
                if (frame <= 5) {
                    this.renderPos.y += this.sway.y = frame * 0.02F;
                } else {
                    this.renderPos.y += this.sway.y = (12 - frame) * 0.02F;
                }
                return false;
            }
            // In 2D, whole pixels are subtracted from y, and the pose frame is drawn here.
            if (frame <= 5) {
                this.renderPos.y -= this.sway.y = frame;
            } else {
                this.renderPos.y -= this.sway.y = (12 - frame);
            }
            renderAt(batch, width, pose, false);
            return true;
        }
        if (this.isAttacking && this.ageTicks < 700L) {
            // A SnapshotAnimation whose source has a zero attachment offset draws nothing while
            // the long hop lasts.
            if (this.entity instanceof SnapshotAnimation && ((SnapshotAnimation) this.entity).source.getAttachmentOffset() == 0)
                return true;
            // The long hop moves in 15-unit steps, giving frames 0 to 46. The offset is frame *
            // 0.0125 up to frame 23 (0.2875) and (44 - frame) * 0.0125 after that, which is 0.25
            // at frame 24 and -0.025 at frame 46.
            int frame = (int) (this.ageTicks / 15L);
            if (batch == null) {
                if (this.trailModel == null) {
                    Sprite template = EffectFactory.instance().trailTemplate;
                    (this.trailModel = SpriteUtil.copyOf(template, template)).looping = true;
                }
                if (frame < 20) {
                    this.soundPlayed = true;
                    this.renderPos.y += this.sway.y = frame * 0.0125F;
                } else if (frame < 24) {
                    this.renderPos.y += this.sway.y = frame * 0.0125F;
                } else {
                    this.renderPos.y += this.sway.y = (44 - frame) * 0.0125F;
                }
                // The trail effect is attached to the resolved model once, after 600, using the
                // flag set during the rise.
                if (this.ageTicks > 600L && this.soundPlayed) {
                    Event3 dst;
                    (dst = this.entity.template.resolveModel()).addEffect(new TimedSprite(dst, this.trailModel));
                    this.soundPlayed = false;
                }
                return false;
            }
            if (this.fireSprite == null)
                this.fireSprite = (TriplePanelLayout) (new TriplePanelLayout((int) this.renderPos.x, (int) this.renderPos.y)).addPanel();
            // In 2D the frame switches to pose * 2 + 3 on the rise and pose * 2 + 4 on the fall,
            // keeping the plain pose for frames 20 to 23; pose 1 at frame 10 draws frame 5.
            if (frame < 20) {
                pose = pose * 2 + 3;
                this.renderPos.y -= this.sway.y = frame;
            } else if (frame < 24) {
                this.renderPos.y -= this.sway.y = frame;
            } else {
                pose = pose * 2 + 4;
                this.renderPos.y -= this.sway.y = (44 - frame);
            }
            renderAt(batch, width, pose, false);
            return true;
        }
        // With no hop, zeroing sway restores renderFlash's full scale.
        this.sway.setZero();
        return false;
    }

    /**
     * The 2D draw does nothing while drawing is disabled, when there is no batch, or when the
     * entity is not visible.
     */
    public final void renderAt(FlippedSpriteBatch batch, int width, int index, boolean flip) {
        if (this.renderEnabled && batch != null && this.visible) {
            // Certain widths force the flip flag, one of them also forces frame 0, and two more do
            // so only while the level has a pending spawn; a forced flip also suppresses mirroring
            // below.
            if (GameGlobals.currentLevel.pendingSpawn != null &&
                    (width == 97 || width == 109))
                flip = true;
            if (width == 92) {
                flip = true;
            } else if (width == 1094) {
                index = 0;
                flip = true;
            } else if (width == 1140 || width == 1199) {
                flip = true;
            }
            if (this.entity.isVisible() || this.entity.isHidden())
                this.renderPos.y += this.sneakBob.next();
            boolean mirror = false;
            MoveCommand animation;
            // Spin actions replace the frame with a 35-unit clock over four steps, and the fourth
            // step is drawn as frame 2 mirrored; Clock.time 105 gives step 3, so frame 2 mirrored.
            if ((animation = this.entity.pathing.currentAction) != null && animation.id >= MoveCommand.SPIN_START.id && animation.id <= MoveCommand.SPIN_END.id) {
                index = (int) (Clock.time / 35L % 4L);
                if (index == 3) {
                    mirror = true;
                    index--;
                }
            }
            // modelPos is recomputed after the bob so drawModel sees the final position; the null
            // transform marks this as the 2D call.
            this.frameIndex = index;
            this.mirrored = ((getPose() == 3 || mirror) && !flip);
            this.overlayFlag = flip;
            this.modelPos.set(this.renderPos);
            this.modelPos.add(this.positionOffset.x, this.positionOffset.y, this.positionOffset.z);
            drawModel(null, this.frameIndex, this.mirrored);
        }
    }

    public abstract boolean renderVariant(FlippedSpriteBatch batch, int index, boolean flip);

    /**
     * The hook that does the actual drawing; here it draws nothing.
     */
    public void drawModel(Transform transform, int index, boolean flip) {}

    /**
     * Draws the offhand model when the resolved model's behavior is placeable, for entities that
     * are drawing, neither visible nor hidden, and not special type-3.
     */
    public final void renderSecondary(CameraRig camera, Renderer render, Transform trans, boolean flipped, boolean variant) {
        Event3 head;
        if ((head = this.entity.template.resolveModel()) == null)
            return;
        if (!head.getBehavior().isPlaceable())
            return;
        if (this.renderEnabled &&
                !this.entity.isVisible() && !this.entity.isHidden() && (!this.entity.template.special || this.entity.template.type != 3)) {
            if (this.offhandModel == null) {
                Sprite template = EffectFactory.instance().offhandTemplate;
                (this.offhandModel = SpriteUtil.copyOf(template, template)).looping = true;
                // The 3x node scale is applied once, at creation, so on later calls variant only
                // changes the final translation.
                if (variant) {
                    this.offhandModel.nodes.get(0).scale.scl(3.0F);
                    this.offhandModel.calculateTransforms();
                }
            }
            this.rotation.idt();
            // Turns the model about Y by camera.yawSpeed.
            this.rotation.setFromAxis(Vector3.Y, camera.yawSpeed);
            byte category = this.entity.template.type;
            // Types 3 and 4 sit at modelPos with fixed offsets, types 2 and 10 follow the camera,
            // and any other type keeps the transform it already had.
            if (category != 2 && category != 10) {
                if (category == 3 || category == 4) {
                    this.offhandModel.transform.set(this.modelPos, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                    this.offhandModel.transform.translate(0.0F, 0.0F, flipped ? 0.04F : 0.08F);
                    if (this.entity.isInteractable()) {
                        this.offhandModel.transform.translate(-0.005F, flipped ? -0.1F : -0.15F, 0.02F);
                    } else {
                        this.offhandModel.transform.translate(0.0F, -0.2F, 0.0F);
                    }
                }
            } else {
                // Non-special entities drift by 0.02 of the camera-relative x and 0.0075 of its z;
                // tmpOffset is filled before tmpVec is reused as the scale.
                Vector3 playerPos = tmpVec.set(this.modelPos).sub(camera.position.x, camera.position.y, camera.position.z);
                tmpOffset.set(this.modelPos);
                if (!this.entity.template.special) {
                    tmpOffset.add(playerPos.x * 0.02F, 0.0F, playerPos.z * 0.0075F);
                }
                this.offhandModel.transform.set(tmpOffset, this.rotation, tmpVec.set(1.0F, 1.0F, 1.0F));
                this.offhandModel.transform.translate(0.0F, -0.22F, 0.075F);
            }
            if (variant) {
                this.offhandModel.transform.translate(0.25F, -0.1F, -0.25F);
            }
            render.render(this.offhandModel, trans);
        }
    }

    /**
     * The 3D draw: it projects the marker point, culls against the frustum, places or removes
     * effect widgets, then adjusts renderPos and calls drawModel.
     */
    public final void renderModel(Renderer renderer, Transform transform, int index, boolean flip) {
        CameraRig camera = (CameraRig) GameGlobals.tutorialState.renderer.createOverlay();
        this.modelPos.set(this.renderPos);
        this.modelPos.add(this.positionOffset.x, this.positionOffset.y, this.positionOffset.z);

        Vector3 cameraPos = tmpVec.set(this.modelPos);

        // The marker point moves by +0.125 in y and -0.125 in z, with extra shifts for an
        // interactable entity of width 2010 and for a locked entity with a valid BIKE stat.
        if (this.entity.isInteractable() && this.entity.getWidth() == 2010) {
            cameraPos.x += 0.25F;
            cameraPos.z -= 0.35F;
        }

        cameraPos.z -= 0.125F;
        cameraPos.y += 0.125F;

        if (this.entity.isLocked() && !this.entity.isVisible() && !this.entity.isHidden() && this.entity.getCommand() != null && MoveTable.isValidTarget(this.entity.getCommand().computeStat(EquipSlot.BIKE))) {
            cameraPos.z -= 0.125F;
            cameraPos.y += 0.125F;
        }

        if (ScreenUtil.isWidescreen()) {
            Widget2 viewport = GameGlobals.tutorialState.viewport;
            camera.project(cameraPos, viewport.x, viewport.y, viewport.z, viewport.depth);
        } else {
            camera.project(cameraPos);
        }

        // Culling tests renderPos before the friction and bob changes below; the player's own
        // entity is never culled.
        if (getEntity() != GameGlobals.gameWorld.player) {
            com.badlogic.gdx.math.Frustum frustum = camera.frustum;
            Vector3 pos = this.renderPos;
            boolean inside = true;
            // planes 0 and 1 are skipped; culled when more than half a unit outside any other plane
            for (int i = 2; i < 6; i++) {
                com.badlogic.gdx.math.Plane plane = frustum.planes[i];
                if (plane.normal.x * pos.x + plane.normal.y * pos.y + plane.normal.z * pos.z < -0.5F - plane.d) {
                    inside = false;
                    break;
                }
            }
            this.visible = inside;
        } else {
            this.visible = true;
        }

        if (this.visible) {
            if (this.entity.isSpecial())
                GameGlobals.effectState.placeEffect(this.entity, tmpVec);
            if (this.entity.isInteractable())
                GameGlobals.effectState.placeOverlay(this.entity, tmpVec);
            if (!(this.entity instanceof SnapshotAnimation))
                GameGlobals.pauseState.updateNameplatePosition(this.entity.key, tmpVec);
        } else {
            // When the entity is culled, its nameplate and widget are removed from the effect
            // state's maps and from its children.
            EffectState effects = GameGlobals.effectState;
            NameplateWidget plate = effects.nameplates.remove(this.entity.key);
            if (plate != null)
                effects.removeChild(plate);
            Widget3 widget = effects.widgets.remove(this.entity.key);
            if (widget != null)
                effects.removeChild(widget);
        }

        if (this.renderEnabled && renderer != null && this.visible) {
            this.spinAngle += ServiceRegistry.assetLoader.deltaTime;
            this.handPos.set(this.renderPos).add(MapRenderer.sharedLock.x, MapRenderer.sharedLock.y, MapRenderer.sharedLock.z);

            Event3 cell = this.entity.template.resolveModel();
            if (cell != null) {
                if (this.entity.isInteractable()) {
                    // renderPos is lowered by the resolved cell behavior's friction, divided by
                    // 1.33 for interactable entities; friction 0.2 lowers it by 0.2, or by about
                    // 0.15.
                    this.renderPos.y -= cell.getBehavior().getFriction() / 1.33F;
                } else {
                    this.renderPos.y -= cell.getBehavior().getFriction();
                }
            }

            MoveCommand animation = this.entity.pathing.currentAction;
            boolean mirror = false;
            // The same spin override as in renderAt.
            if (animation != null && animation.id >= MoveCommand.SPIN_START.id && animation.id <= MoveCommand.SPIN_END.id) {
                index = (int) (Clock.time / 35L % 4L);
                if (index == 3) {
                    mirror = true;
                    index--;
                }
            }
            boolean mirrored = ((getPose() == 3 || mirror) && !flip);

            this.frameIndex = index;
            this.mirrored = mirrored;
            this.overlayFlag = flip;

            if (this.entity.isVisible() || this.entity.isHidden()) {
                this.renderPos.y -= Math.abs(25 - this.idleBob.next()) * 0.001F - 0.125F;

                // Hidden entities in a cell that is not occupied also shift by -0.075 in z.
                if (this.entity.isHidden() && cell != null && !cell.isOccupied()) {
                    this.renderPos.z -= 0.075F;
                }
            }

            this.modelPos.set(this.renderPos);
            this.modelPos.add(this.positionOffset.x, this.positionOffset.y, this.positionOffset.z);
            drawModel(transform, index, mirrored);
        }
    }

    /**
     * Draws the atlas flash sprite at the entity's 2D position and shrinks it with the hop offset;
     * alpha runs from 0 to 255.
     */
    public final void renderFlash(int alpha, FlippedSpriteBatch batch) {
        short width;
        int yOffset;
        Event3 playerCell;
        if ((playerCell = this.entity.template.resolveModel()) == null)
            return;
        if (!playerCell.getBehavior().isPlaceable())
            return;
        if (this.renderEnabled &&
                !this.entity.isVisible() && !this.entity.isHidden()) {
            width = this.entity.getWidth();
            byte category = this.entity.template.type;
            // Type 0 widths 92 and 96, and type 1 width 59, shift the sprite by -2 in y; six
            // type-1 widths draw no flash at all.
            if (category == 0) {
                if (width == 92 || width == 96) {
                    yOffset = -2;
                } else {
                    yOffset = 0;
                }
            } else if (category == 1) {
                switch (width) {
                    case 59:
                        yOffset = -2;
                        break;
                    case 41:
                    case 94:
                    case 114:
                    case 139:
                    case 140:
                    case 207:
                        return;
                    default:
                        yOffset = 0;
                        break;
                }
            } else {
                yOffset = 0;
            }
            ParticleSprite sprite = Assets.getAtlas().flashSprite;

            float scale;
            // The scale is 0.75 at rest and shrinks as sway.y grows: 5 gives 0.75 - 10/15 * 0.25,
            // about 0.583, and 10 gives 0.5.
            if (this.sway.y <= 0.001D) {
                scale = 0.75F;
            } else {
                scale = 0.75F - (this.sway.y + 5.0F) / 15.0F * 0.25F;
            }

            sprite.scaleX = sprite.scaleY = scale;
            sprite.dirty = true;
            // Maps the 0 to 255 alpha to 0 to 1, so 128 becomes about 0.502.
            sprite.setAlpha(alpha / 255.0F);
            // The sprite is placed at offsets of -4.5 in x and -3 in y, plus positionOffset, sway
            // and, for y, yOffset.
            sprite.setX(this.renderPos.x - 4.0F + this.positionOffset.x + this.sway.x - 0.5F);
            sprite.setY(this.renderPos.y - 3.0F + this.positionOffset.y + this.sway.y + yOffset);
            sprite.draw(batch);
        }
    }
}
