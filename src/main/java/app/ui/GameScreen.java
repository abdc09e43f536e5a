package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * The battle field view that move animations (SkillEffect) play on: its camera rig, the chains
 * they start, the particle effects they spawn, the scene tint and the flags they set.
 */
public abstract class GameScreen extends BattleViewBase {
    /** Toggled by the /desync console command. */
    public static boolean desyncDebug;
    /** The draw layer of a battle billboard (FieldActor's trainer sprites); the code gives no other layer. */
    public static final int DEFAULT_LAYER = 0;
    /** The frames of a unit's sprite by its key (SceneRenderer shows frame 10 as a label). */
    public final UnitFrames assets = new UnitFrames();
    /** The 2D sprites shown over the scene (SceneRenderer adds and removes its label); the code doesn't give what draws them. */
    public final java.util.ArrayList<AnimatedSprite> sprites = new java.util.ArrayList<>();

    /** A species' sprite frames, as Sprites gives them. */
    public static final class UnitFrames {
        public TextureRegion[] getFrames(short species) {
            Entry2[] entries = Sprites.INSTANCE.getFrames(0, species, false, false);
            TextureRegion[] regions = new TextureRegion[entries.length];
            for (int i = 0; i < entries.length; i++) {
                regions[i] = entries[i].getTexture();
            }
            return regions;
        }
    }

    /** Fixed places on the field by side, as Helpers' unit anchors; centre is halfway. */
    public static final Vector3 leftPosition = new Vector3(Helpers.OFFSET_C);
    public static final Vector3 rightPosition = new Vector3(Helpers.OFFSET_D);
    public static final Vector3 centerPosition = new Vector3(Helpers.OFFSET_C).lerp(Helpers.OFFSET_D, 0.5f);
    /** The camera's resting position (rig type 4) and look-at target (rig type 9). */
    public static final Vector3 startOffset = new Vector3(3.5f, 3.4f, 2.5f);
    public static final Vector3 endOffset = new Vector3(3.5f, 3.25f, 4.0f);
    /** Where LevelLoader and BuildingNode place the team preview (its units and trainer billboards): the camera's look-at target (guess: the code doesn't give it). */
    public static final Vector3 BASE_OFFSET = endOffset, DEFAULT_POSITION = endOffset;

    public final CameraRig cameraRig;
    /**
     * The running chains of the move animations, advanced every update. Some animations start
     * them on Pipeline3's shared list instead, so it is the same list.
     */
    public final EffectList timeline = Pipeline3.MAIN;
    public ParticleBatch particleSystem;

    public boolean hideUnits;
    public boolean hideWeather;
    public boolean trailsEnabled;
    public Texture overlayTexture;
    public final Color fadeOverlay = new Color(0.0f, 0.0f, 0.0f, 0.0f);
    /** The field's resting tint, restored when an effect ends; useTintColor also tints the sides. */
    public final float[] tintRgba = { 1.0f, 1.0f, 1.0f, 1.0f };
    public boolean useTintColor;
    /** The field's materials by side, tinted by the effects. */
    public final Group casterGroup = new Group();
    public final Group enemyGroup = new Group();
    public final Group allyGroup = new Group();

    /** Set by ScaleAction: the overlay size, its scaled size and the scaling time in ms. */
    public final Vector2 size = new Vector2();
    public final Vector2 scaledSize = new Vector2();
    public float durationMs;

    public static final class Group {
        public final Bag members = new Bag();
    }

    public GameScreen(final BattleScreen2 hud, final Battle battle, final CameraRig cameraRig) {
        super(hud, battle);
        this.cameraRig = cameraRig;
    }

    public final CameraRig getCameraRig() {
        return this.cameraRig;
    }

    /** Some animations hand their chain to Pipeline3.register instead: the same step. */
    public final void setPendingChain(final Chain chain) {
        Pipeline3.track(chain);
    }

    /**
     * The camera chain used when camera movement is partial: the rig goes back to its resting
     * place over the duration, after the delay, instead of following the units.
     */
    public final Chain createChain(final float duration, final float delay) {
        return Chain.create().delay(delay).beginGroup()
                .add(Action3.forTarget(this.cameraRig, 4, duration).offset(startOffset.x, startOffset.y, startOffset.z))
                .add(Action3.forTarget(this.cameraRig, 9, duration).offset(endOffset.x, endOffset.y, endOffset.z))
                .endGroup();
    }

    /** Sets the tint of the current effect's caster (14) or target (16) sprites at once. */
    public final void tintSprite(final int targetId, final Color color) {
        final SkillEffect effect = this.currentEffect;
        if (effect == null || !effect.collectTargets(targetId)) {
            return;
        }
        final BagIterator iterator = effect.affectedDecals.iterator();
        while (iterator.hasNext()) {
            ((Actor) iterator.next()).setTint(color.r, color.g, color.b, color.a);
        }
    }

    @Override
    public ParticleBatch getPanel() {
        return this.particleSystem;
    }

    /** Advances the running chains, then lets the current effect notice that it has finished. */
    @Override
    public void update() {
        this.timeline.update(ServiceRegistry.assetLoader.deltaTime);
        if (this.currentEffect != null) {
            this.currentEffect.updateEffects();
        }
    }
}
