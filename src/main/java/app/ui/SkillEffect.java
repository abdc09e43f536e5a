/*
 * Builds the visual side of a battle skill as Chain objects made of Action3 steps: particle
 * effects placed at the caster and targets, camera moves, tint fades, and scale or move animations
 * on unit sprites. Effects made by loadEffect wait in spawnedEffects until startEffect moves them
 * into activeEffects and the scene's particle system. updateEffects is polled, and once every
 * active effect is complete and no pending chain remains it calls finishEffects. finishEffects
 * removes the effects, queues a restore chain unless instant is set, and resets the scene flags.
 * The caster and targets must be set before effects are loaded or sprite animations are built,
 * because positions and sprite lists are read at build time. The static scratch objects and the
 * affectedDecals list are shared state that each builder overwrites.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.DynamicsModifierExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ControllerSpawnInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.DynamicsInfluencerExt;
import com.badlogic.gdx.graphics.g3d.particles.influencers.DynamicsModifier;
import com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer;

import java.util.Locale;

/**
 * Base for battle skill effects: loads particle effects and builds camera, tint and sprite animation chains.
 */
public abstract class SkillEffect {

    /**
     * Zero-length array used as sprites until a caster is set, so collectTargets can call addAll
     * on sprites without a null check.
     */
    public static final Actor[] EMPTY_SPRITES = new Actor[0];
    public static final Logger2 LOG = LogFactory.getLogger(SkillEffect.class);
    /**
     * Static scratch vector shared by every instance; buildPositionAction fills and reads it only
     * while it holds this vector's monitor.
     */
    public static final Vector3 TEMP_VECTOR = new Vector3();
    /**
     * Static scratch colors shared by every instance and overwritten by buildDecalFade and
     * applyTint; their components are copied into new float arrays right away, so a later call
     * does not change actions that were already built.
     */
    public static final Color tintColor = new Color();
    public static final Color fadeColor = new Color();

    /**
     * Battle view taken from global state and cast in the constructor; the cast throws
     * ClassCastException if that view is not a GameScreen.
     */
    public final GameScreen scene;
    /**
     * Camera rig that the camera actions with ids 4 and 9 in buildPositionAction and
     * buildFadeAction act on; finishEffects zeroes its pivotOffset.
     */
    public final CameraRig context;
    /**
     * Both sides stay -1 until setCaster or setTarget/setTargets copies a unit's side; they are
     * compared with the stage holder's indices.
     */
    public byte casterSide = -1;
    public byte targetSide = -1;
    public Unit caster;
    public Unit target;
    /**
     * Null until setTarget or setTargets runs; each of those replaces it with a new Bag, dropping
     * any earlier targets.
     */
    public Bag targets;
    /**
     * Sprites of the current caster, used by collectTargets for ids 14 and 18.
     */
    public Actor[] sprites = SkillEffect.EMPTY_SPRITES;
    /**
     * Sprites of all current targets in one flat list, used by collectTargets for ids 16 and 18.
     */
    public Bag targetSprites;
    /**
     * Restore chain created by finishEffects; updateEffects drops it once it is done or not
     * persistent, and finishing waits until it is null.
     */
    public Chain pendingSequence;
    /**
     * Effects that decide completion in updateEffects; buildControllerAction adds its effect on
     * every call, so one effect can appear here more than once and is counted once per entry.
     */
    public final Bag activeEffects = new Bag();
    /**
     * Effects stored by id by spawnAutoEffect and read back by buildControllerCopy and
     * buildControllerAction, which both expect the id to be present.
     */
    public final IntMap2 effectMap = new IntMap2();
    public final EffectList2 effectList = new EffectList2();
    /**
     * Scratch list that collectTargets clears and refills; the sprite builders iterate it right
     * after collecting, so it only holds the result of the latest collect call.
     */
    public final Bag affectedDecals = new Bag();
    /**
     * Latch that makes updateEffects call finishEffects only once.
     */
    public boolean finished = false;
    /**
     * When true, builders leave out their trailing delays and finishEffects skips the restore
     * chain.
     */
    public boolean instant = false;
    /**
     * Effects that have been loaded but not started; startEffect removes an effect from here by
     * identity.
     */
    public final Bag spawnedEffects = new Bag();

    /**
     * The caster may be null; then sprites stays EMPTY_SPRITES and casterSide stays -1.
     */
    public SkillEffect(final Unit caster) {
        this.scene = (GameScreen) GameGlobals.tutorialState.battleView;
        this.context = this.scene.getCameraRig();
        this.setCaster(caster);
    }

    /**
     * Maps two codes to a pair of spawn and target types, defaulting to CASTER and ABSOLUTE; a
     * code not listed keeps its default. For example (2, 9) gives [ENEMY, CASTER] and (5, 5) gives
     * [CASTER, ABSOLUTE].
     */
    public static TargetType[] resolveTargetTypes(final int n, final int n2) {
        final TargetType[] array = { TargetType.CASTER, TargetType.ABSOLUTE };
        switch (n) {
            case 0:
            case 4:
            case 9:
            case 13: {
                array[0] = TargetType.CASTER;
                break;
            }
            case 1:
            case 2:
            case 3:
            case 11: {
                array[0] = TargetType.ENEMY;
                break;
            }
        }
        switch (n2) {
            case 1:
            case 11: {
                array[1] = TargetType.ENEMY;
                break;
            }
            case 8: {
                array[1] = TargetType.ABSOLUTE;
                break;
            }
            case 9: {
                array[1] = TargetType.CASTER;
                break;
            }
        }
        return array;
    }

    /**
     * Passes b and n to queueSoundOnThread with a last argument of 0; n2 and actionState are not
     * used.
     */
    public static void sendEffect(final byte b, final short n, final int n2, final ActionState actionState) {
        GameGlobals.screenManager.queueSoundOnThread(false, b, n, 0.0f);
    }

    /**
     * Wraps sendEffect in a deferred action with a first argument of 2, so the sound is queued
     * when the action runs, not when it is built.
     */
    public static Action3 makeSendEffect(final short n) {
        return Action3.of((n2, n3) -> sendEffect((byte) 2, n, n2, n3));
    }

    /**
     * The last argument is battleSfxPanning, negated when b is true; for example b false with a
     * panning of 0.5 sends 0.5, and b true sends -0.5.
     */
    public static Action3 makeSignedEffect(final short n, final boolean b) {
        return Action3.of((n2, n3) -> GameGlobals.screenManager.queueSoundOnThread(false, (byte) 2, n, (b ? -1.0f : 1.0f) * GameConfig.battleSfxPanning));
    }

    /** The same for a side: mirrored for a side other than the stage's normalized one, as buildMoveAction mirrors. */
    public static Action3 makeSignedEffect(final short n, final byte side) {
        // With no stage holder the flag is false, so the value sent is positive.
        return makeSignedEffect(n, GameGlobals.stageHolder != null && side != GameGlobals.stageHolder.getNormalizedMode());
    }

    /**
     * Flags 0 and 1 are stored inverted (b true clears hideUnits or hideWeather), while flag 2
     * stores b as given; any other flag does nothing.
     */
    public final void applyFlag(final int n, final boolean b, final int n2, final ActionState actionState) {
        switch (n) {
            case 0: {
                this.scene.hideUnits = !b;
                break;
            }
            case 1: {
                this.scene.hideWeather = !b;
                break;
            }
            case 2: {
                this.scene.trailsEnabled = b;
                break;
            }
        }
    }

    /**
     * Id 14 highlights the caster and 16 the primary target, each at 1.0; a null unit or any other
     * id does nothing.
     */
    public final void triggerEffect(final int target_ID, final int n, final ActionState actionState) {
        switch (target_ID) {
            case 14: {
                if (this.caster != null) {
                    this.caster.highlight(1.0f);
                    break;
                }
                break;
            }
            case 16: {
                if (this.target != null) {
                    this.target.highlight(1.0f);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Disposes the overlay texture before dropping the reference, then clears the fade alpha and
     * the three scene flags; finishEffects runs the same steps inline.
     */
    public final void resetState(final int n, final ActionState actionState) {
        if (this.scene.overlayTexture != null) {
            this.scene.overlayTexture.dispose();
            this.scene.overlayTexture = null;
        }
        this.scene.fadeOverlay.a = 0.0f;
        this.scene.trailsEnabled = false;
        this.scene.hideWeather = false;
        this.scene.hideUnits = false;
    }

    /**
     * Id 14 hides or shows the caster, 16 every target and 18 both; ids 14 and 18 need a caster,
     * and an empty or null target bag is skipped.
     */
    public final void setHidden(final int target_ID, final boolean hidden, final int n, final ActionState actionState) {
        switch (target_ID) {
            case 14: {
                this.caster.hidden = hidden;
                break;
            }
            case 16: {
                if (this.targets != null && this.targets.size > 0) {
                    final BagIterator iterator = this.targets.iterator();
                    while (iterator.hasNext()) {
                        ((Unit) iterator.next()).hidden = hidden;
                    }
                    break;
                }
                break;
            }
            case 18: {
                this.caster.hidden = hidden;
                if (this.targets != null && this.targets.size > 0) {
                    final BagIterator iterator2 = this.targets.iterator();
                    while (iterator2.hasNext()) {
                        ((Unit) iterator2.next()).hidden = hidden;
                    }
                    break;
                }
                break;
            }
        }
    }

    /**
     * A null caster only clears the field; sprites and casterSide keep their earlier values.
     */
    public final void setCaster(final Unit caster) {
        this.caster = caster;
        if (caster == null) {
            return;
        }
        this.sprites = caster.sprites;
        this.casterSide = caster.side;
    }

    /** ItemUseAction's name for setTarget. */
    public final SkillEffect forTarget(final Unit target) {
        // Returns this, so it can be chained like setTarget.
        return setTarget(target);
    }

    /**
     * Always starts fresh bags, so one target replaces all earlier ones. With a null target both
     * bags are empty and targetSide keeps its old value; returns this for chaining.
     */
    public SkillEffect setTarget(final Unit target) {
        this.targets = new Bag();
        this.targetSprites = new Bag();
        this.target = target;
        if (target != null) {
            this.targets.add(target);
            this.targetSprites.addAll(target.sprites, 0, target.sprites.length);
            this.targetSide = target.side;
        }
        return this;
    }

    /**
     * Chooses a camera anchor from n: 0 is the caster, 1 the target or the targets' average, and
     * 2, 3 and 4 fixed stage positions. It then returns a chain that moves camera properties 9 and
     * 4 to offsets around that anchor over n2.
     */
    public final Chain buildPositionAction(final int n, final float n2) {
        // With partial camera movement the anchor logic is skipped and the scene builds the chain
        // with duration n2 and no delay.
        if (GameConfig.isCameraMovementPartial()) {
            return this.scene.createChain(n2, 0.0f);
        }
        // TEMP_VECTOR is static, so the lock keeps other threads from overwriting it between the
        // fill and the read below.
        synchronized (SkillEffect.TEMP_VECTOR) {
            final Unit caster = this.caster;
            if (n == 0 && caster != null) {
                final Vector3 position = caster.getPosition();
                SkillEffect.TEMP_VECTOR.x = position.x;
                SkillEffect.TEMP_VECTOR.y = position.y;
                SkillEffect.TEMP_VECTOR.z = position.z;
            } else if (n == 1 && this.targets != null) {
                // Several targets use their average position and a single target uses its own. A
                // bag with no usable target falls back to a side offset: OFFSET_A when targetSide
                // is 0, otherwise OFFSET_B.
                if (this.targets.size > 1) {
                    final Vector3 center = Helpers.averagePosition(this.targets);
                    SkillEffect.TEMP_VECTOR.x = center.x;
                    SkillEffect.TEMP_VECTOR.y = center.y;
                    SkillEffect.TEMP_VECTOR.z = center.z;
                } else if (this.target != null) {
                    final Vector3 position = this.target.getPosition();
                    SkillEffect.TEMP_VECTOR.x = position.x;
                    SkillEffect.TEMP_VECTOR.y = position.y;
                    SkillEffect.TEMP_VECTOR.z = position.z;
                } else {
                    SkillEffect.TEMP_VECTOR.set((this.targetSide == 0) ? Helpers.OFFSET_A : Helpers.OFFSET_B);
                }
            } else {
                // Reached for n 2 to 4, and for n 0 or 1 when there is no caster or no target bag;
                // the side test swaps left and right so 0 and 2 frame the caster's side and 1 and
                // 3 the other side.
                switch (n) {
                    case 0:
                    case 2: {
                        SkillEffect.TEMP_VECTOR.set(this.isCasterSide() ? GameScreen.leftPosition : GameScreen.rightPosition);
                        break;
                    }
                    case 1:
                    case 3: {
                        SkillEffect.TEMP_VECTOR.set(this.isCasterSide() ? GameScreen.rightPosition : GameScreen.leftPosition);
                        break;
                    }
                    case 4: {
                        SkillEffect.TEMP_VECTOR.set(GameScreen.centerPosition);
                        break;
                    }
                }
            }
            // Default offsets for the two camera points. The closer set applies when n is 0 and
            // the caster is not on the other index, or n is 1 and it is. Example: caster at (1, 0,
            // 2) with n 0 and the closer set gives point 9 at (1, -0.25, 1.5) and point 4 at (1,
            // 0.075, 1.5).
            float n3 = 0.0f;
            float n4 = 0.25f;
            float n5 = -0.25f;
            float n6 = 1.0f;
            if ((n == 0 && this.casterSide != GameGlobals.stageHolder.getOtherIndex()) || (n == 1 && this.casterSide == GameGlobals.stageHolder.getOtherIndex())) {
                n3 = 0.25f;
                n4 = 0.5f;
                n5 = -0.075f;
                n6 = 0.5f;
            }
            // n 2 or 3 never takes the closer set, so n6 drops from 1.0 to 0.5 here and point 4
            // moves back only 0.5 in z.
            if (n == 3 || n == 2) {
                n6 -= 0.5f;
            }
            // Read into locals while the lock is still held, so the actions built below get these
            // values even if another thread reuses TEMP_VECTOR afterwards.
            final float x = SkillEffect.TEMP_VECTOR.x;
            final float y = SkillEffect.TEMP_VECTOR.y;
            final float z = SkillEffect.TEMP_VECTOR.z;
            // Both camera moves sit in one group with duration n2 after a zero delay.
            return Chain.create().delay(0.0f).beginGroup().add(Action3.forTarget(this.context, 9, n2).offset(x, y - n3, z - n4)).add(Action3.forTarget(this.context, 4, n2).offset(x, y - n5, z - n6)).endGroup();
        }
    }

    /**
     * Moves camera properties 4 and 9 back to the screen's start and end offsets over n seconds
     * after a delay of n2; partial camera movement hands both values to the scene.
     */
    public final Chain buildFadeAction(final float n, final float n2) {
        if (GameConfig.isCameraMovementPartial()) {
            return this.scene.createChain(n, n2);
        }
        return Chain.create().delay(n2).beginGroup().add(Action3.forTarget(this.context, 4, n).offset(GameScreen.startOffset.x, GameScreen.startOffset.y, GameScreen.startOffset.z)).add(Action3.forTarget(this.context, 9, n).offset(GameScreen.endOffset.x, GameScreen.endOffset.y, GameScreen.endOffset.z)).endGroup();
    }

    /**
     * Captures n and b so setHidden runs when the chain reaches this action.
     */
    public final Action3 makeHiddenAction(final int n, final boolean b) {
        return Action3.of((n2, n3) -> this.setHidden(n, b, n2, n3));
    }

    public final Action3 makeResetAction() {
        return Action3.of(this::resetState);
    }

    /**
     * The effect is loaded now, so its anchors use the caster and targets current at build time,
     * but it only starts when the action runs.
     */
    public final Action3 makeCustomEffect(final int n) {
        final ParticleEffectExt loadEffect = this.loadEffect("custom/" + n);
        return Action3.of((n2, n3) -> this.startEffect(loadEffect));
    }

    public Action3 makeCustomEffectNamed(final String s) {
        final ParticleEffectExt loadEffect = this.loadEffect("custom/".concat(s));
        return Action3.of((n, n2) -> this.startEffect(loadEffect));
    }

    public final Action3 makeSpecialEffect(final String s) {
        final ParticleEffectExt loadEffect = this.loadEffect("special/".concat(s));
        return Action3.of((n, n2) -> this.startEffect(loadEffect));
    }

    /**
     * These return this unchanged and are not final, so a subclass can override them.
     */
    public SkillEffect returnSelf1() {
        return this;
    }

    public SkillEffect returnSelf2() {
        return this;
    }

    public SkillEffect returnSelf3() {
        return this;
    }

    /**
     * Counts completed active effects and compares the count with the bag size. For example, with
     * two active effects of which one is complete, 1 is not 2 and nothing happens. With no active
     * effects and no pending chain it finishes on the first call.
     */
    public void updateEffects() {
        int n = 0;
        final BagIterator iterator = this.activeEffects.iterator();
        while (iterator.hasNext()) {
            if (((ParticleEffect) iterator.next()).isComplete()) {
                ++n;
            }
        }
        // A finished chain or one not marked persistent stops blocking completion, so only a
        // persistent chain still running holds finishEffects back.
        if (this.pendingSequence != null && (this.pendingSequence.isDone() || !this.pendingSequence.persistent)) {
            this.pendingSequence = null;
        }
        if (!this.finished && n == this.activeEffects.size && this.pendingSequence == null) {
            this.finished = true;
            this.finishEffects();
        }
    }

    /**
     * Removes every active effect from the particle system. Unless instant is set it then queues a
     * restore chain: camera back over 0.25 s, caster tint back to the scene tint, enemies and
     * allies to the scene tint or to CLEAR, decal fades for ids 16 and 14, then a reset action.
     */
    public void finishEffects() {
        final BagIterator iterator = this.activeEffects.iterator();
        while (iterator.hasNext()) {
            this.scene.particleSystem.remove((ParticleEffectExt) iterator.next());
        }
        this.activeEffects.clear();
        // In instant mode no restore chain is queued; only the immediate resets below run.
        if (!this.instant) {
            final Chain chain = Chain.create().beginGroup().then(this.buildFadeAction(0.25f, 0.0f));
            final float n = 0.25f;
            final GameScreen scene = this.scene;
            final float[] tintRgba = scene.tintRgba;
            final float n2 = tintRgba[0];
            final float n3 = tintRgba[1];
            final float n4 = tintRgba[2];
            final float n5 = tintRgba[3];
            final boolean useTintColor = scene.useTintColor;
            final Chain beginGroup = Chain.create().beginGroup();
            final BagIterator casters = this.scene.casterGroup.members.iterator();
            while (casters.hasNext()) {
                // Caster group members always return to the scene tint over 0.25 s, whatever
                // useTintColor is.
                beginGroup.add(Action3.forTarget((ColorTarget) casters.next(), 10, n).tint(n2, n3, n4, n5));
            }
            if (useTintColor) {
                final BagIterator enemies = this.scene.enemyGroup.members.iterator();
                while (enemies.hasNext()) {
                    beginGroup.add(Action3.forTarget((ColorTarget) enemies.next(), 10, n).tint(n2, n3, n4, n5));
                }
                final BagIterator allies = this.scene.allyGroup.members.iterator();
                while (allies.hasNext()) {
                    beginGroup.add(Action3.forTarget((ColorTarget) allies.next(), 10, n).tint(n2, n3, n4, n5));
                }
            } else {
                // Without the scene tint flag, enemies and allies fade to Color.CLEAR instead of
                // the scene tint.
                final BagIterator enemies = this.scene.enemyGroup.members.iterator();
                while (enemies.hasNext()) {
                    beginGroup.add(Action3.forTarget((ColorTarget) enemies.next(), 10, n).tint(new float[] { Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a }));
                }
                final BagIterator allies = this.scene.allyGroup.members.iterator();
                while (allies.hasNext()) {
                    beginGroup.add(Action3.forTarget((ColorTarget) allies.next(), 10, n).tint(new float[] { Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a }));
                }
            }
            beginGroup.endGroup();
            // Orders the camera fade, the tint group, the two decal fades and the reset, then
            // closes the group opened at the start of chain and attaches the result to the scene
            // timeline before handing it to the scene.
            this.pendingSequence = chain.then(beginGroup).then(this.buildDecalFade(16, 0.0f, 0.0f, 0.0f, BinaryDecoding.rgb555ToColor(0))).then(this.buildDecalFade(14, 0.0f, 0.0f, 0.0f, BinaryDecoding.rgb555ToColor(0))).add(this.makeResetAction()).endGroup().attachCamera(this.getCamera());
            this.scene.setPendingChain(this.pendingSequence);
        }
        // The scene reset below runs now and again through makeResetAction at the end of the
        // restore chain, so the scene flags are cleared both immediately and after the fade.
        this.context.pivotOffset.setZero();
        if (this.scene.overlayTexture != null) {
            this.scene.overlayTexture.dispose();
            this.scene.overlayTexture = null;
        }
        this.scene.fadeOverlay.a = 0.0f;
        this.scene.trailsEnabled = false;
        this.scene.hideWeather = false;
        this.scene.hideUnits = false;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Anchors the CASTER position at the caster and the ENEMY position at the one target or the
     * average of several, then initialises. The positions are fixed at load, so caster and targets
     * must be set first.
     */
    public final ParticleEffectExt loadEffect(final String s) {
        ParticleEffectExt particleEffectExt;
        try {
            particleEffectExt = this.scene.particleSystem.load(s);
            final Unit caster = this.caster;
            if (caster != null) {
                particleEffectExt.setPositionForAllControllers(TargetType.CASTER, caster.getPosition());
            }
            final Bag targets = this.targets;
            if (targets != null && targets.size > 0) {
                if (targets.size == 1) {
                    particleEffectExt.setPositionForAllControllers(TargetType.ENEMY, ((Unit) targets.get(0)).getPosition());
                } else {
                    particleEffectExt.setPositionForAllControllers(TargetType.ENEMY, Helpers.averagePosition(targets));
                }
            }
            particleEffectExt.init();
        } catch (Exception e) {
            SkillEffect.LOG.info("Couldn't load move effect {}", s, e);
            particleEffectExt = new ParticleEffectExt();
        }
        // Both loaded and fallback effects are recorded as spawned until startEffect takes them.
        this.spawnedEffects.add(particleEffectExt);
        return particleEffectExt;
    }

    /**
     * Moves the effect from spawned to active, registers it with the particle system, then
     * initialises and starts it; calling it twice for one effect adds it to activeEffects twice.
     */
    public final void startEffect(final ParticleEffectExt particleEffectExt) {
        this.spawnedEffects.removeValue(particleEffectExt, true);
        this.activeEffects.add(particleEffectExt);
        this.scene.particleSystem.addEffect(particleEffectExt);
        particleEffectExt.init();
        particleEffectExt.start();
    }

    /**
     * Needs a non-null stage holder; true when the caster's side equals the stage's other index.
     */
    public final boolean isCasterSide() {
        return this.casterSide == GameGlobals.stageHolder.getOtherIndex();
    }

    /**
     * Direction is +1 for n3 16, -1 for n3 14 and 0 otherwise, and it is negated for a unit whose
     * side is not the normalized mode. For example n3 16 on the other side gives -1. TimedEffect2
     * receives n5 before n4.
     */
    public final Chain buildMoveAction(final byte b, final short n, final int n2, final int n3, final float n4, final float n5, final Unit unit) {
        float n6 = 0.0f;
        switch (n3) {
            case 16: {
                n6 = 1.0f;
                break;
            }
            case 14: {
                n6 = -1.0f;
                break;
            }
        }
        if (unit != null && GameGlobals.stageHolder != null && unit.side != GameGlobals.stageHolder.getNormalizedMode()) {
            n6 *= -1.0f;
        }
        float n7 = n6;
        final Chain create = Chain.create();
        create.add(Action3.of(new TimedEffect2(this, n2, b, n, n7, n5, n4)));
        return create;
    }

    /**
     * A fresh copy of WHITE is made each time the action runs, so the scene never holds the shared
     * constant itself.
     */
    public final Action3 makeWhiteTintAction(final int target_ID) {
        return Action3.of((n, n2) -> this.scene.tintSprite(target_ID, new Color().set(Color.WHITE)));
    }

    /**
     * The lambda keeps the caller's Color reference, so changes the caller makes to it before the
     * action runs are used.
     */
    public final Action3 makeTintAction(final int target_ID, final Color color) {
        return Action3.of((n, n2) -> this.scene.tintSprite(target_ID, color));
    }

    public final Chain buildDelayAction(final int n, final int n2, final int n3, final float n4) {
        return this.buildTimedAction(n, n2, n3, n4);
    }

    /**
     * ScaleAction is followed by a delay of n4 seconds unless instant is set, so the next step in
     * a chain waits for the animation.
     */
    public final Chain buildTimedAction(final int n, final int n2, final int n3, final float n4) {
        final Chain create = Chain.create();
        create.add(Action3.of(new ScaleAction(this, n, n2, n3, n4)));
        if (this.instant) {
            return create;
        }
        return create.delay(n4);
    }

    public final Action3 makeFlagAction(final int n, final boolean b) {
        return Action3.of((n2, n3) -> this.applyFlag(n, b, n2, n3));
    }

    /**
     * Ids of 1000 and above load from custom/ and lower ids from auto/. The effect is stored by
     * id, counted as active, registered, and ended at once. It also stays in spawnedEffects,
     * because startEffect is never called for it.
     */
    public final Action3 spawnAutoEffect(final int n) {
        ParticleEffectExt particleEffectExt;
        if (n >= 1000) {
            particleEffectExt = this.loadEffect("custom/" + n);
        } else {
            particleEffectExt = this.loadEffect("auto/" + n);
        }
        final ParticleEffectExt particleEffectExt2 = particleEffectExt;
        this.effectMap.insert(this.effectMap.insertSlot(n), particleEffectExt2);
        this.activeEffects.add(particleEffectExt2);
        this.scene.particleSystem.addEffect(particleEffectExt2);
        particleEffectExt2.end();
        // Returns a pooled action set up with no target, id -1 and zero duration.
        final Action3 action3 = Action3.pool.obtain();
        action3.setup(null, -1, 0.0f);
        return action3;
    }

    /**
     * Fills affectedDecals with the caster's sprites for 14, the targets' sprites for 16, or both
     * for 18. An unknown id logs, leaves the list empty and returns false, and each caller then
     * returns an empty chain.
     */
    public final boolean collectTargets(final int n) {
        this.affectedDecals.clear();
        switch (n) {
            case 18: {
                this.affectedDecals.addAll(this.sprites, 0, this.sprites.length);
                if (this.targetSprites != null && this.targetSprites.size > 0) {
                    this.affectedDecals.addAll(this.targetSprites.items, 0, this.targetSprites.size);
                    break;
                }
                break;
            }
            case 14: {
                this.affectedDecals.addAll(this.sprites, 0, this.sprites.length);
                break;
            }
            case 16: {
                if (this.targetSprites == null || this.targetSprites.size <= 0) {
                    break;
                }
                this.affectedDecals.addAll(this.targetSprites.items, 0, this.targetSprites.size);
                break;
            }
            default: {
                SkillEffect.LOG.error("Unknown target_id = {} for affected decals", Integer.valueOf(n));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds two groups over the collected sprites. The first sets their tint to the color with
     * alpha n3 at once, and the second animates the alpha to n4 over n2. For example n3 0, n4 1
     * and n2 0.5 makes the sprites transparent and then fades them in over 0.5.
     */
    public final Chain buildDecalFade(final int n, final float n2, final float n3, final float n4, final Color color) {
        final Chain create = Chain.create();
        if (!this.collectTargets(n)) {
            return create;
        }
        // Copied into the static scratch color so each sprite's array is built from one snapshot
        // of the color.
        SkillEffect.tintColor.set(color);
        create.beginGroup();
        final BagIterator iterator = this.affectedDecals.iterator();
        while (iterator.hasNext()) {
            create.add(Action3.forSprite(10, (Actor) iterator.next()).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, n3 }));
        }
        create.endGroup();
        create.beginGroup();
        final BagIterator iterator2 = this.affectedDecals.iterator();
        while (iterator2.hasNext()) {
            create.add(Action3.forTarget((Actor) iterator2.next(), 10, n2).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, n4 }));
        }
        create.endGroup();
        return create;
    }

    /**
     * Mode 3 gives each sprite property 9 with value 0, and mode 4 gives a property 8 tint of
     * opaque white; any other mode yields an empty group.
     */
    public final Chain buildDecalAlpha(final int n, final int n2) {
        final Chain create = Chain.create();
        if (!this.collectTargets(n)) {
            return create;
        }
        create.beginGroup();
        switch (n2) {
            case 3: {
                final BagIterator iterator = this.affectedDecals.iterator();
                while (iterator.hasNext()) {
                    final Action3 action = Action3.forSprite(9, (Actor) iterator.next());
                    action.values[0] = 0.0f;
                    create.add(action);
                }
                break;
            }
            case 4: {
                final BagIterator iterator2 = this.affectedDecals.iterator();
                while (iterator2.hasNext()) {
                    create.add(Action3.forSprite(8, (Actor) iterator2.next()).tint(1.0f, 1.0f, 1.0f, 1.0f));
                }
                break;
            }
        }
        create.endGroup();
        return create;
    }

    /**
     * Mode 0 adds one action that refreshes the caster and every target. It reads the fields when
     * it runs, so a later setTarget changes who is refreshed. Mode 1 gives each collected sprite
     * property 13 with value 0.
     */
    public final Chain buildRefreshAction(final int n, final int n2) {
        final Chain create = Chain.create();
        // The target id is checked even for mode 0, so an unknown id gives an empty chain although
        // that mode does not use the sprite list.
        if (!this.collectTargets(n)) {
            return create;
        }
        switch (n2) {
            case 0: {
                create.add(Action3.of((n3, n4) -> {
                    if (this.caster != null) {
                        this.caster.refresh();
                    }
                    if (this.targets != null) {
                        final BagIterator iterator = this.targets.iterator();
                        while (iterator.hasNext()) {
                            ((Unit) iterator.next()).refresh();
                        }
                    }
                }));
                break;
            }
            case 1: {
                final BagIterator iterator = this.affectedDecals.iterator();
                while (iterator.hasNext()) {
                    final Action3 action = Action3.forSprite(13, (Actor) iterator.next());
                    action.values[0] = 0.0f;
                    create.add(action);
                }
                break;
            }
        }
        return create;
    }

    /**
     * Copies controller n2 of the effect stored under n by spawnAutoEffect and appends the copy.
     * It retargets and reconfigures the copy, then returns a chain that starts it. The chain waits
     * for the copy's full emission time unless instant is set. A missing id fails on the first
     * access.
     */
    public final Chain buildControllerCopy(final int n, final int n2, final int n3, final int n4, final float n5, float n6) {
        final ParticleEffectExt particleEffectExt = (ParticleEffectExt) this.effectMap.get(n);
        // An effect with no controllers, or an index past the end, yields an empty chain and
        // nothing is copied.
        if (particleEffectExt.getControllers().size == 0) {
            return Chain.empty();
        }
        if (particleEffectExt.getControllers().size <= n2) {
            return Chain.empty();
        }
        final ParticleControllerExt particleControllerExt = (ParticleControllerExt) particleEffectExt.getControllers().get(n2).copy();
        particleEffectExt.getControllers().add(particleControllerExt);
        final TargetType[] resolveTargetTypes = resolveTargetTypes(n3, n4);
        final TargetType targetType = resolveTargetTypes[0];
        final TargetType targetType2 = resolveTargetTypes[1];
        particleControllerExt.setTargets(targetType, targetType2);
        // Reinitialises the effect after the copy is appended and retargeted, and before its
        // influencers are changed.
        particleEffectExt.reinitialize();
        int n7 = 0;
        final java.util.Iterator influencers = particleControllerExt.influencers.iterator();
        while (influencers.hasNext()) {
            final Influencer influencer = (Influencer) influencers.next();
            if (influencer instanceof ControllerSpawnInfluencer) {
                final ControllerSpawnInfluencer controllerSpawnInfluencer = (ControllerSpawnInfluencer) influencer;
                controllerSpawnInfluencer.spawnType = targetType;
                // Spawn height is n5 shifted by -0.5, so n5 0.5 leaves no offset and n5 1 raises
                // the spawn point by 0.5.
                controllerSpawnInfluencer.spawnAdjustment.set(0.0f, n5 - 0.5f, 0.0f);
                continue;
            }
            if (influencer instanceof DynamicsInfluencerExt) {
                final java.util.Iterator velocities = ((DynamicsInfluencerExt) influencer).velocities.iterator();
                while (velocities.hasNext()) {
                    final DynamicsModifier modifier = (DynamicsModifier) velocities.next();
                    // Drag, centripetal and circular modifiers are counted to decide below whether
                    // the added path uses relative strength.
                    if (modifier instanceof DynamicsModifierExt.DragForce || modifier instanceof DynamicsModifierExt.CentripetalAccelerationExt || modifier instanceof DynamicsModifierExt.CircuralModifier) {
                        ++n7;
                    }
                    // A copy that already has a path modifier sets n6 to 0, so no second path is
                    // added.
                    if (modifier instanceof DynamicsModifierExt.VectorPathModifier) {
                        n6 = 0.0f;
                    }
                }
            }
        }
        // A path lasting n6 is added only for a positive duration; its first two points get
        // different modifiers unless the target type is ENEMY.
        if (n6 > 0.0f) {
            final DynamicsModifierExt.VectorPathModifier vectorPathModifier = new DynamicsModifierExt.VectorPathModifier();
            if (targetType2 != TargetType.ENEMY) {
                vectorPathModifier.vectorPath.get(0).modifier = 2;
                vectorPathModifier.vectorPath.get(1).modifier = 1;
            }
            vectorPathModifier.strengthValue.setRelative(n7 > 0);
            vectorPathModifier.travelDuration.setActive(true);
            vectorPathModifier.travelDuration.setValue(n6);
            particleControllerExt.influencers.add(vectorPathModifier);
        }
        // Initialised only after the influencer list is final.
        particleControllerExt.init();
        ParticleControllerExt trailController = null;
        // A non-negative trailController is the index of another controller in the same effect; it
        // is initialised and linked to the copy so both start together.
        if (particleControllerExt.trailController >= 0) {
            trailController = (ParticleControllerExt) particleEffectExt.getControllers().get(particleControllerExt.trailController);
            trailController.init();
            particleControllerExt.updateTrailController(trailController);
        }
        final RegularEmitter regularEmitter = (RegularEmitter) particleControllerExt.emitter;
        // Emission time in milliseconds is the low max of delay and duration plus the high max of
        // particle life; for example 200 + 500 + 800 = 1500 ms gives a chain delay of 1.5 s.
        final float n8 = regularEmitter.delayValue.getLowMax() + regularEmitter.durationValue.getLowMax() + regularEmitter.lifeValue.getHighMax();
        final Chain create = Chain.create();
        final ParticleControllerExt trailController2 = trailController;
        // Starting is deferred until the chain reaches this action, not done at build time.
        create.add(Action3.of((n9, n10) -> {
            particleControllerExt.start();
            if (trailController2 != null) {
                trailController2.start();
            }
        }));
        if (this.instant) {
            return create;
        }
        return create.delay(n8 / 1000.0f);
    }

    /**
     * Sets the target now, so effects loaded while the chain is being built see it, and again when
     * the chain runs, in case it changed in between.
     */
    public final Chain setTargetAction(final Unit unit) {
        this.setTarget(unit);
        return Chain.create().add(Action3.of((n, n2) -> this.setTarget(unit)));
    }

    /**
     * b is not used. With no stage holder or forceBattleHud of 0 or less it returns true; with 1
     * it returns true only when the stage is not paused; with 2 or more it returns false.
     */
    public boolean canPlay(final boolean b) {
        return GameGlobals.stageHolder == null || GameConfig.forceBattleHud <= 0 || (GameConfig.forceBattleHud < 1 || !GameGlobals.stageHolder.paused) && GameConfig.forceBattleHud < 2;
    }

    /**
     * Returns the scene timeline, which the restore chain and the delayed highlight attach to.
     */
    public EffectList getCamera() {
        return this.scene.timeline;
    }

    /**
     * The base version ignores both arguments and returns this.
     */
    public SkillEffect withTargetInfo(final byte b, final Cell2 cell) {
        return this;
    }

    /**
     * n selects the sprites, n2 the animation type, and n3 - 1 the repeat count. Each step lasts
     * n5 + n4, and n6 and n7 are the x and y scale factors. Each sprite gets its own branch, and
     * the target y values come from the sprite's position at build time.
     */
    public final Chain buildScaleAnimation(final int n, final int n2, final int n3, final float n4, final float n5, final float n6, final float n7) {
        final Chain create = Chain.create();
        if (!this.collectTargets(n)) {
            return create;
        }
        final int n8 = n3 - 1;
        final float n9 = n5 + n4;
        switch (n2) {
            case 0: {
                create.beginGroup();
                final BagIterator iterator = this.affectedDecals.iterator();
                while (iterator.hasNext()) {
                    final Actor actor = (Actor) iterator.next();
                    // Type 0 scales by the sprite's scale times 100 times the factor. It then
                    // lowers y by the vertical scale so the base stays put.
                    final float scaleX = actor.scale.x * 100.0f * n6;
                    final float scaleY = actor.scale.y * 100.0f * n7;
                    final Chain branch = create.beginBranch().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(scaleX, scaleY));
                    final Action3 moveY = Action3.forTarget(actor, 2, n9);
                    moveY.values[0] = actor.position.y - scaleY;
                    branch.add(moveY).endGroup().endGroup();
                }
                break;
            }
            case 1: {
                create.beginGroup();
                final BagIterator iterator2 = this.affectedDecals.iterator();
                while (iterator2.hasNext()) {
                    final Actor actor = (Actor) iterator2.next();
                    // Type 1 scales to (n6, n7) and lowers y by half of what the height lost; for
                    // example n7 0.5 lowers y by 0.25.
                    final float n10 = (1.0f - n7) / 2.0f;
                    final Chain branch = create.beginBranch().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(n6, n7));
                    final Action3 moveY = Action3.forTarget(actor, 2, n9);
                    moveY.values[0] = actor.position.y - n10;
                    branch.add(moveY).endGroup().endGroup();
                }
                create.endGroup();
                // A repeat is added only when n8 > 1, so n3 must be at least 3; n3 of 2 plays once
                // with no repeat.
                if (n8 > 1) {
                    create.repeat(n8, 0.0f);
                    return create;
                }
                return create;
            }
            case 2: {
                create.beginGroup();
                final BagIterator iterator3 = this.affectedDecals.iterator();
                while (iterator3.hasNext()) {
                    final Actor actor = (Actor) iterator3.next();
                    // Type 2 grows to (1 + n6, 1 + n7); this offset equals -n7 / 2, so y rises by
                    // half the added height (n7 0.4 raises it by 0.2), then scale and y return to
                    // 1 and the original y.
                    final float n11 = (1.0f - (n7 + 1.0f)) / 2.0f;
                    final Chain branch = create.beginBranch().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(n6 + 1.0f, n7 + 1.0f));
                    final Action3 moveY = Action3.forTarget(actor, 2, n9);
                    moveY.values[0] = actor.position.y - n11;
                    final Chain restore = branch.add(moveY).endGroup().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(1.0f, 1.0f));
                    final Action3 resetY = Action3.forTarget(actor, 2, n9);
                    resetY.values[0] = actor.position.y;
                    restore.add(resetY).endGroup().endGroup();
                }
                create.endGroup();
                if (n8 > 1) {
                    create.repeat(n8, 0.0f);
                    return create;
                }
                return create;
            }
            case 3: {
                create.beginGroup();
                final BagIterator iterator4 = this.affectedDecals.iterator();
                while (iterator4.hasNext()) {
                    final Actor actor = (Actor) iterator4.next();
                    // Type 3 grows as in type 2, then shrinks to (1 - n6, 1 - n7) with y lowered
                    // by n7 / 2, then restores scale and y. Unlike types 1 and 2 it does not
                    // repeat and closes its outer group at the shared endGroup below.
                    final float n12 = (1.0f - (n7 + 1.0f)) / 2.0f;
                    final float n13 = (1.0f - (1.0f - n7)) / 2.0f;
                    final Chain branch = create.beginBranch().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(n6 + 1.0f, n7 + 1.0f));
                    final Action3 growY = Action3.forTarget(actor, 2, n9);
                    growY.values[0] = actor.position.y - n12;
                    final Chain shrink = branch.add(growY).endGroup().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(1.0f - n6, 1.0f - n7));
                    final Action3 shrinkY = Action3.forTarget(actor, 2, n9);
                    shrinkY.values[0] = actor.position.y - n13;
                    final Chain restore = shrink.add(shrinkY).endGroup().beginGroup().add(Action3.forTarget(actor, 7, n9).scale(1.0f, 1.0f));
                    final Action3 resetY = Action3.forTarget(actor, 2, n9);
                    resetY.values[0] = actor.position.y;
                    restore.add(resetY).endGroup().endGroup();
                }
                break;
            }
            default: {
                // An unknown type logs and returns the chain with nothing added.
                SkillEffect.LOG.error("Unknown type_id for getScaleAnimation = {}", Integer.valueOf(n2));
                return create;
            }
        }
        create.endGroup();
        return create;
    }

    /**
     * Each leg lasts half of n5 + n4, so one out-and-back takes n5 + n4, and the offsets are a
     * quarter of n6 and n7. For example n6 2, n4 0.2 and n5 0.4 move 0.5 out and back with legs of
     * 0.3. Targets come from each sprite's position at build time.
     */
    public final Chain buildMoveAnimation(final int n, final int n2, final int n3, final float n4, final float n5, final float n6, final float n7) {
        final Chain create = Chain.create();
        if (!this.collectTargets(n)) {
            return create;
        }
        final float n8 = n6 / 4.0f;
        final float n9 = n7 / 4.0f;
        final float n10 = (n5 + n4) / 2.0f;
        switch (n2) {
            case 0:
            // Types 0 and 4 shift x out and back once per sprite.
            case 4: {
                create.beginGroup();
                final BagIterator iterator = this.affectedDecals.iterator();
                while (iterator.hasNext()) {
                    final Actor actor = (Actor) iterator.next();
                    final Chain branchX = create.beginBranch();
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x + n8;
                    final Chain backX = branchX.add(moveX);
                    final Action3 resetX = Action3.forTarget(actor, 1, n10);
                    resetX.values[0] = actor.position.x;
                    backX.add(resetX).endGroup();
                }
                break;
            }
            // Type 1 shifts x and y out and back in separate branches; type 2 below does the same
            // and repeats the whole group n3 times.
            case 1: {
                create.beginGroup();
                final BagIterator iterator2 = this.affectedDecals.iterator();
                while (iterator2.hasNext()) {
                    final Actor actor = (Actor) iterator2.next();
                    final Chain branchX = create.beginBranch();
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x + n8;
                    final Chain backX = branchX.add(moveX);
                    final Action3 resetX = Action3.forTarget(actor, 1, n10);
                    resetX.values[0] = actor.position.x;
                    backX.add(resetX).endGroup();
                    final Chain branchY = create.beginBranch();
                    final Action3 moveY = Action3.forTarget(actor, 2, n10);
                    moveY.values[0] = actor.position.y + n9;
                    final Chain backY = branchY.add(moveY);
                    final Action3 resetY = Action3.forTarget(actor, 2, n10);
                    resetY.values[0] = actor.position.y;
                    backY.add(resetY).endGroup();
                }
                break;
            }
            case 2: {
                create.beginGroup();
                final BagIterator iterator3 = this.affectedDecals.iterator();
                while (iterator3.hasNext()) {
                    final Actor actor = (Actor) iterator3.next();
                    final Chain branchX = create.beginBranch();
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x + n8;
                    final Chain backX = branchX.add(moveX);
                    final Action3 resetX = Action3.forTarget(actor, 1, n10);
                    resetX.values[0] = actor.position.x;
                    backX.add(resetX).endGroup();
                    final Chain branchY = create.beginBranch();
                    final Action3 moveY = Action3.forTarget(actor, 2, n10);
                    moveY.values[0] = actor.position.y + n9;
                    final Chain backY = branchY.add(moveY);
                    final Action3 resetY = Action3.forTarget(actor, 2, n10);
                    resetY.values[0] = actor.position.y;
                    backY.add(resetY).endGroup();
                }
                create.endGroup().repeat(n3, 0.0f);
                return create;
            }
            // Type 3 swings x and z between plus and minus the offsets, repeated n3 times, and
            // ends away from the start, so reset actions follow.
            case 3: {
                create.beginGroup();
                final BagIterator iterator4 = this.affectedDecals.iterator();
                while (iterator4.hasNext()) {
                    final Actor actor = (Actor) iterator4.next();
                    final Chain branchX = create.beginBranch();
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x + n8;
                    final Chain backX = branchX.add(moveX);
                    final Action3 swingX = Action3.forTarget(actor, 1, n10);
                    swingX.values[0] = actor.position.x - n8;
                    backX.add(swingX).endGroup();
                    final Chain branchZ = create.beginBranch();
                    final Action3 moveZ = Action3.forTarget(actor, 3, n10);
                    moveZ.values[0] = actor.position.z + n9;
                    final Chain backZ = branchZ.add(moveZ);
                    final Action3 swingZ = Action3.forTarget(actor, 3, n10);
                    swingZ.values[0] = actor.position.z - n9;
                    backZ.add(swingZ).endGroup();
                }
                create.endGroup().repeat(n3, 0.0f);
                // Return each sprite to its original x and z after the shaking repeats.
                final BagIterator iterator5 = this.affectedDecals.iterator();
                while (iterator5.hasNext()) {
                    final Actor actor = (Actor) iterator5.next();
                    final Action3 resetX = Action3.forTarget(actor, 1, n10);
                    resetX.values[0] = actor.position.x;
                    create.add(resetX);
                    final Action3 resetZ = Action3.forTarget(actor, 3, n10);
                    resetZ.values[0] = actor.position.z;
                    create.add(resetZ);
                }
                return create;
            }
            // Type 5 returns an empty chain after collecting sprites.
            case 5: {
                return create;
            }
            // Type 15 sets each sprite to opaque white through property 8 and moves it by minus
            // the offsets in x and y.
            case 15: {
                this.applyTint(n2, 0, 0.0f, 1.0f, 3.0f);
                create.beginGroup();
                final BagIterator iterator6 = this.affectedDecals.iterator();
                while (iterator6.hasNext()) {
                    final Actor actor = (Actor) iterator6.next();
                    final Chain groupX = create.beginGroup().add(Action3.forSprite(8, actor).tint(1.0f, 1.0f, 1.0f, 1.0f));
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x - n8;
                    groupX.add(moveX).endGroup();
                    final Chain groupY = create.beginGroup().add(Action3.forSprite(8, actor).tint(1.0f, 1.0f, 1.0f, 1.0f));
                    final Action3 moveY = Action3.forTarget(actor, 2, n10);
                    moveY.values[0] = actor.position.y - n9;
                    groupY.add(moveY).endGroup();
                }
                break;
            }
            // Type 14 gives each sprite property 9 with value 0 and moves it by plus the offsets
            // in x and y.
            case 14: {
                this.applyTint(n2, 0, 1.0f, 0.0f, 3.0f);
                create.beginGroup();
                final BagIterator iterator7 = this.affectedDecals.iterator();
                while (iterator7.hasNext()) {
                    final Actor actor = (Actor) iterator7.next();
                    final Chain groupX = create.beginGroup();
                    final Action3 hideX = Action3.forTarget(actor, 9, n10);
                    hideX.values[0] = 0.0f;
                    final Chain withHideX = groupX.add(hideX);
                    final Action3 moveX = Action3.forTarget(actor, 1, n10);
                    moveX.values[0] = actor.position.x + n8;
                    withHideX.add(moveX).endGroup();
                    final Chain groupY = create.beginGroup();
                    final Action3 hideY = Action3.forTarget(actor, 9, n10);
                    hideY.values[0] = 0.0f;
                    final Chain withHideY = groupY.add(hideY);
                    final Action3 moveY = Action3.forTarget(actor, 2, n10);
                    moveY.values[0] = actor.position.y + n9;
                    withHideY.add(moveY).endGroup();
                }
                break;
            }
            default: {
                SkillEffect.LOG.error("Unknown type_id for getMoveAnimation = {}", Integer.valueOf(n2));
                return create;
            }
        }
        create.endGroup();
        return create;
    }

    /**
     * Returns a chain of tint actions over unit groups or the fade overlay, each lasting n5 * 10
     * (n5 3 gives 30). Mode n chooses which groups get tintColor and which get fadeColor; a mode
     * other than 0 to 4 returns an empty chain.
     */
    public final Chain applyTint(final int n, final int n2, final float n3, final float n4, final float n5) {
        final Chain create = Chain.empty();
        float a = n4;
        // An alpha of 0 uses the scene's tint colour and alpha, with fadeColor set to CLEAR unless
        // the scene's tint flag is set. Any other alpha decodes both colours from n2 and keeps n4
        // as the alpha.
        if (this.scene != null && n4 == 0.0f) {
            SkillEffect.tintColor.r = this.scene.tintRgba[0];
            SkillEffect.tintColor.g = this.scene.tintRgba[1];
            SkillEffect.tintColor.b = this.scene.tintRgba[2];
            final float a2 = this.scene.tintRgba[3];
            if (!this.scene.useTintColor) {
                SkillEffect.fadeColor.r = Color.CLEAR.r;
                SkillEffect.fadeColor.g = Color.CLEAR.g;
                SkillEffect.fadeColor.b = Color.CLEAR.b;
                SkillEffect.fadeColor.a = Color.CLEAR.a;
            } else {
                SkillEffect.fadeColor.r = SkillEffect.tintColor.r;
                SkillEffect.fadeColor.g = SkillEffect.tintColor.g;
                SkillEffect.fadeColor.b = SkillEffect.tintColor.b;
                SkillEffect.fadeColor.a = SkillEffect.tintColor.a;
            }
            a = a2;
        } else {
            SkillEffect.tintColor.set(BinaryDecoding.rgb555ToColor(n2));
            SkillEffect.fadeColor.set(BinaryDecoding.rgb555ToColor(n2));
        }
        // Mode 0 tints enemies and fades allies, mode 1 fades the caster group, and mode 2 tints
        // the caster group and fades the others. Mode 3 tints only the overlay with alpha n3, and
        // mode 4 combines modes 2 and 3.
        switch (n) {
            case 0: {
                final BagIterator iterator = this.scene.enemyGroup.members.iterator();
                while (iterator.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, a }));
                }
                final BagIterator iterator2 = this.scene.allyGroup.members.iterator();
                while (iterator2.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator2.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                break;
            }
            case 1: {
                final BagIterator iterator3 = this.scene.casterGroup.members.iterator();
                while (iterator3.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator3.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                break;
            }
            case 2: {
                final BagIterator iterator4 = this.scene.casterGroup.members.iterator();
                while (iterator4.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator4.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, a }));
                }
                final BagIterator iterator5 = this.scene.enemyGroup.members.iterator();
                while (iterator5.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator5.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                final BagIterator iterator6 = this.scene.allyGroup.members.iterator();
                while (iterator6.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator6.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                break;
            }
            case 3: {
                create.add(Action3.forTarget(this.scene.fadeOverlay, 0, n5 * 10.0f).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, n3 }));
                break;
            }
            case 4: {
                final BagIterator iterator7 = this.scene.casterGroup.members.iterator();
                while (iterator7.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator7.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, a }));
                }
                create.add(Action3.forTarget(this.scene.fadeOverlay, 0, n5 * 10.0f).tint(new float[] { SkillEffect.tintColor.r, SkillEffect.tintColor.g, SkillEffect.tintColor.b, n3 }));
                final BagIterator iterator8 = this.scene.enemyGroup.members.iterator();
                while (iterator8.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator8.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                final BagIterator iterator9 = this.scene.allyGroup.members.iterator();
                while (iterator9.hasNext()) {
                    create.add(Action3.forTarget((ColorTarget) iterator9.next(), 10, n5 * 10.0f).tint(new float[] { SkillEffect.fadeColor.r, SkillEffect.fadeColor.g, SkillEffect.fadeColor.b, a }));
                }
                break;
            }
        }
        return create;
    }

    /**
     * Keeps only units that are non-null, not defeated and present. For example [null, A defeated,
     * B] keeps just B. target is set only if it was null, and targetSide comes from the last unit
     * kept. If no unit is kept, the bags are empty.
     */
    public void setTargets(final Unit[] array) {
        this.targets = new Bag();
        this.targetSprites = new Bag();
        for (final Unit target : array) {
            if (target != null && !target.defeated && target.present) {
                if (this.target == null) {
                    this.target = target;
                }
                this.targets.add(target);
                this.targetSprites.addAll(target.sprites, 0, target.sprites.length);
                this.targetSide = target.side;
            }
        }
    }

    public final Action3 makeItemUseEffect() {
        final ParticleEffectExt loadEffect = this.loadEffect("items/item_use");
        return Action3.of((n, n2) -> this.startEffect(loadEffect));
    }

    /**
     * Lower-cases the enum name with Locale.ENGLISH so the path does not change with the device's
     * default locale.
     */
    public final Action3 makeNamedEffect(final MonsterType effectKind) {
        final ParticleEffectExt loadEffect = this.loadEffect(effectKind.name().toLowerCase(Locale.ENGLISH) + "/33");
        return Action3.of((n, n2) -> this.startEffect(loadEffect));
    }

    /**
     * Only n2 of 1 adds the TimedTrigger2 action; any other value returns an empty chain.
     */
    public final Chain buildCenterEffect(final int n, final int n2, final float n3, final float n4) {
        final Chain create = Chain.create();
        if (n2 == 1) {
            create.add(Action3.of(new TimedTrigger2(this, n, n3, n4)));
        }
        return create;
    }

    /**
     * Like buildControllerCopy, but the copy keeps its own path modifiers and the effect is not
     * reinitialised. Spawn codes 3 and 4 spawn on the caster or enemy field instead of the unit.
     * The effect is added to activeEffects on each call, so completion waits for it.
     */
    public final Chain buildControllerAction(final int n, final int n2, final int n3, final int n4, final int n5, final float n6) {
        final ParticleEffect particleEffect = (ParticleEffectExt) this.effectMap.get(n2);
        if (particleEffect.getControllers().size == 0) {
            return Chain.empty();
        }
        if (particleEffect.getControllers().size <= n3) {
            return Chain.empty();
        }
        final TargetType[] resolveTargetTypes = resolveTargetTypes(n4, n5);
        final TargetType targetType = resolveTargetTypes[0];
        final TargetType targetType2 = resolveTargetTypes[1];
        final ParticleControllerExt particleControllerExt = (ParticleControllerExt) particleEffect.getControllers().get(n3).copy();
        particleControllerExt.setTargets(targetType, targetType2);
        particleEffect.getControllers().add(particleControllerExt);
        final Chain create = Chain.create();
        final java.util.Iterator influencers = particleControllerExt.influencers.iterator();
        while (influencers.hasNext()) {
            final Influencer influencer = (Influencer) influencers.next();
            if (influencer instanceof ControllerSpawnInfluencer) {
                final ControllerSpawnInfluencer controllerSpawnInfluencer = (ControllerSpawnInfluencer) influencer;
                if (n4 == 3 || n4 == 4) {
                    TargetType spawnType;
                    if (targetType == TargetType.ENEMY) {
                        spawnType = TargetType.ENEMY_FIELD;
                    } else {
                        spawnType = TargetType.CASTER_FIELD;
                    }
                    controllerSpawnInfluencer.spawnType = spawnType;
                } else {
                    controllerSpawnInfluencer.spawnType = targetType;
                }
                // A non-negative n picks targets entry n as the spawn position, so it must be a
                // valid index into a non-null target bag.
                if (n >= 0) {
                    particleControllerExt.setTargetPosition(controllerSpawnInfluencer.spawnType, ((Unit) this.targets.get(n)).getPosition());
                }
                // Same height rule as in buildControllerCopy: n6 0.5 gives no vertical shift.
                controllerSpawnInfluencer.spawnAdjustment.set(0.0f, n6 - 0.5f, 0.0f);
            }
        }
        this.activeEffects.add(particleEffect);
        particleControllerExt.init();
        ParticleControllerExt trailController = null;
        if (particleControllerExt.trailController >= 0) {
            trailController = (ParticleControllerExt) particleEffect.getControllers().get(particleControllerExt.trailController);
            trailController.init();
            particleControllerExt.updateTrailController(trailController);
        }
        final RegularEmitter regularEmitter = (RegularEmitter) particleControllerExt.emitter;
        final float n7 = regularEmitter.delayValue.getLowMax() + regularEmitter.durationValue.getLowMax() + regularEmitter.lifeValue.getHighMax();
        final ParticleControllerExt trailController2 = trailController;
        create.add(Action3.of((n8, n9) -> {
            particleControllerExt.start();
            if (trailController2 != null) {
                trailController2.start();
            }
        }));
        if (this.instant) {
            return create;
        }
        return create.delay(n7 / 1000.0f);
    }

    public final Chain buildDelayedEffect(final boolean b, final float n) {
        final Chain create = Chain.create();
        // When b is true the chain is empty and no highlight happens.
        if (b) {
            return create;
        }
        final ActionState action = Action3.of((n2, n3) -> this.triggerEffect(14, n2, n3));
        // n is in milliseconds; for example 250 adds 0.25 s to the action's delay before the
        // caster is highlighted.
        action.delay += n / 1000.0f;
        create.add((Action3) action.attachCamera(this.getCamera()));
        return create;
    }

    /**
     * These callbacks ignore n and actionState; the base versions forward to setTarget, setCaster
     * or startEffect and can be overridden.
     */
    public void onTargetChanged(final Unit unit, final int n, final ActionState actionState) {
        this.setTarget(unit);
    }

    /**
     * Each effect callback starts the given effect, so a subclass that keeps these defaults starts
     * an effect once per callback.
     */
    public void onEffectEnd(final ParticleEffectExt particleEffectExt, final int n, final ActionState actionState) {
        this.startEffect(particleEffectExt);
    }

    public void onCasterChanged(final Unit unit, final int n, final ActionState actionState) {
        this.setCaster(unit);
    }

    public void onEffectHit(final ParticleEffectExt particleEffectExt, final int n, final ActionState actionState) {
        this.startEffect(particleEffectExt);
    }

    public void onEffectStep(final ParticleEffectExt particleEffectExt, final int n, final ActionState actionState) {
        this.startEffect(particleEffectExt);
    }

    public void onEffectEvent(final ParticleEffectExt particleEffectExt, final int n, final ActionState actionState) {
        this.startEffect(particleEffectExt);
    }

    public void onEffectCallback(final ParticleEffectExt particleEffectExt, final int n, final ActionState actionState) {
        this.startEffect(particleEffectExt);
    }
}
