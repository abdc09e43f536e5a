package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.function.BooleanSupplier;

/**
 * A model placed in the world: a Drawable of a Scene that plays the scene's animations by index.
 * play starts one; update, once a frame, moves it on by the frame's time times speed and poses
 * the nodes. A speed far above 1 makes the next update jump to the animation's end.
 */
public class Sprite extends Drawable {
    public float speed = 1;
    public boolean looping;
    public boolean visible = true;
    /** The box the model takes up in the map (ModelScene). */
    public final ModelBounds bounds = new ModelBounds();
    /** The animation being played, or null; its duration is newValue. */
    public StyleInfo current;
    public float time;
    /** Told once when an animation that does not loop reaches its end. */
    public Callback onEnd;
    /** The axis TransformModifier (tween property 1) turns the transform about; nothing sets it. */
    public final Vector3 position = new Vector3();
    /** Where ParticleEffects places its panels, in world units; the code doesn't give what reads it. */
    public final Vector3 motion = new Vector3();
    /** The model's opacity, 0 hidden to 1 shown, as ParticleEffects sets it; the code doesn't give what reads it. */
    public float alpha = 1;
    /** The model's nodes under the name the world renderer culls a terrain's parts by. */
    public final Bag<SceneNode> decals = nodes;
    /** TriplePanelWidget's name for the materials it sets a blend on. */
    public final Bag<ColorTarget> targets = materials;
    /** The transform's cells (TimedSprite places the sprite through it). */
    public final Matrix3 worldTransform = new Matrix3(transform.val);
    /** A second model an effect carries (ActorSpriteRenderer draws it for effects 2010 and 2050); the code doesn't give what sets it. */
    public Sprite child;
    /** When the model may be used, as SpecialStageScreen and SideButtonPanel set it; the code gives nothing that reads it. */
    public BooleanSupplier condition;
    /** The model's name among its set piece's models (LiftController finds the lift by it); the DS data that names them isn't in the program, so it stays empty. */
    public String name = "";

    /** WarehouseScene sets it on the woodbox it plays; the code gives nothing that reads it. */
    public boolean highlighted;

    /** The model's asset name, that IntroPosterSystem finds the poster prop by; the code doesn't give what sets it. */
    public String assetName;

    /** RotatingPieceScene's: the model the sprite shows from, which is the sprite itself. */
    public Sprite getRoot() {
        return this;
    }

    /** RotatingPieceScene's form of play: no end callback. */
    public void play(int index, boolean loop) {
        play(index, loop, null);
    }

    /** WarehouseScene's name for setState. */
    public void setAnimation(int index, boolean loop) {
        setState(index, loop);
    }

    /** SideButtonPanel's name for setting condition (its buttons follow a cooldown flag). */
    public void setEnabledCondition(BooleanSupplier condition) {
        this.condition = condition;
    }

    /** SideButtonPanel's form: plays the state's animation, looping or not. */
    public void setState(int index, boolean loop) {
        play(index, loop, null);
    }

    /** ChargeMoveRule's form, with the end callback. */
    public void setState(int index, boolean loop, Callback onEnd) {
        play(index, loop, onEnd);
    }

    public Sprite(Scene scene) {
        super(scene);
    }

    public Sprite(Sprite other) {
        super(other);
        this.speed = other.speed;
        this.looping = other.looping;
        this.visible = other.visible;
    }

    public Sprite copy() {
        return new Sprite(this);
    }

    /**
     * Starts animation index from its beginning; an index the model lacks stops animating. Hands
     * back the play's state (PlayfieldScreen keeps its lamps' and sets their offsets): its frame,
     * end callback and speed; the code doesn't give what reads the offsets back.
     */
    public SpriteState play(int index, boolean loop, Callback onEnd) {
        this.current = index >= 0 && index < animations.size ? animations.get(index) : null;
        this.looping = loop;
        this.onEnd = onEnd;
        this.time = 0;
        pose();
        SpriteState state = new SpriteState();
        state.frame = index;
        state.texture = onEnd;
        state.speed = this.speed;
        return state;
    }

    /** BattleScene2's name for play. */
    public final void playAnimation(int index, boolean loop, Callback onEnd) {
        play(index, loop, onEnd);
    }

    /** Stops the animation being played, without its end callback (ElevatorController2 before it places its lift). */
    public void reset() {
        this.current = null;
        this.onEnd = null;
        this.time = 0;
    }

    /** Set on a copy that shares its model's parts (the tabbed screens' tabs); the code doesn't give what reads it. */
    public boolean instanced;

    /**
     * Adds an animation labelled id that lasts duration (SpriteFactory's custom sprites): keys move
     * the material of node nodeId, which the node tracks that pose plays have no kind for, so the
     * animation carries no tracks; play and playAnimation find it by its label and time it.
     */
    public StyleInfo addAnimation(String id, String nodeId, float duration, ColorStop[] keys, boolean loop) {
        animationNames.add(id);
        StyleInfo animation = new StyleInfo();
        animation.label = id;
        animation.newValue = duration;
        animations.add(animation);
        return animation;
    }

    /** EggScreen's names: the labels of the model's animations, in the order they were added. */
    public final java.util.ArrayList<String> animationNames = new java.util.ArrayList<>();
    /** EggScreen's: the tracks of the animation played (its frames take an alignment); the code doesn't give what fills it, so it stays null. */
    public ScrollState currentAnim;

    /** EggScreen's: moves the animation labelled id, while it plays, on by delta seconds (back when negative, not before its start). */
    public void seek(String id, float delta) {
        if (current != null && id.equals(current.label)) {
            time = Math.max(0, time + delta);
            pose();
        }
    }

    /** Starts the animation whose label is id; a label the model lacks stops animating. */
    public void playAnimation(String id, boolean loop, Callback onEnd) {
        int index = -1;
        for (int i = 0; i < animations.size && index < 0; i++) {
            if (id.equals(animations.get(i).label)) index = i;
        }
        play(index, loop, onEnd);
    }

    /** WarehouseScene's and MoveController's names for playAnimation (the latter without an end callback). */
    public void play(String id, boolean loop, Callback onEnd) {
        playAnimation(id, loop, onEnd);
    }

    public void play(String id, boolean loop) {
        playAnimation(id, loop, null);
    }

    /**
     * Plays, looping, the animation that the code names by its resource id (UnitSpriteEffect); the
     * model carries its animations by label, so it is the one labelled with that id, if any.
     */
    public void setAnimation(short id) {
        playAnimation(Short.toString(id), true, null);
    }

    /**
     * Shows or hides the index-th part of the model, counting the node parts in node order, depth
     * first (a hidden part yields no renderable); an index the model lacks changes nothing.
     */
    public void setPartVisible(int index, boolean visible) {
        int[] remaining = {index};
        for (SceneNode node : nodes) {
            if (setPartVisible(node, remaining, visible)) {
                return;
            }
        }
    }

    /** ClimaxDemoScreen's name for the model itself when it shows a node's parts (root.setVisible). */
    public final Sprite root = this;

    /** Shows or hides a node's own parts, as setPartVisible does one part. */
    public void setVisible(SceneNode node, boolean visible) {
        for (int i = 0; i < node.components.size; i++) {
            ((Component) node.components.get(i)).dirty = visible;
        }
    }

    private static boolean setPartVisible(SceneNode node, int[] remaining, boolean visible) {
        for (int i = 0; i < node.components.size; i++) {
            if (remaining[0]-- == 0) {
                ((Component) node.components.get(i)).dirty = visible;
                return true;
            }
        }
        for (int i = 0; i < node.children.size; i++) {
            if (setPartVisible((SceneNode) node.children.get(i), remaining, visible)) {
                return true;
            }
        }
        return false;
    }

    /** ExpiringParticleEffect's form right after it makes the sprite: plays the state's animation. */
    public void configure(int index, boolean loop) {
        setState(index, loop);
    }

    /** ExpiringParticleEffect's spin: turns the transform by degrees about axis, the y axis when null. */
    public void applyRotation(float degrees, Vector3 axis) {
        transform.rotate(axis == null ? Vector3.Y : axis, degrees);
    }

    /** RopeSet's form: scales the model's transform. */
    public void setScale(float x, float y, float z) {
        transform.scale(x, y, z);
    }

    /** RopeSet's form for a trigger on the other side: the code doesn't give it; mirrors the model on x. */
    public void flip() {
        transform.scale(-1, 1, 1);
    }

    /** BoardScene's form, right after it places a piece: the nodes take the new transform. */
    public void update() {
        calculateTransforms();
    }

    /** WorldRenderer's name for update: the nodes take the model's new transform. */
    public void updateTransform() {
        calculateTransforms();
    }

    /** WorldRenderer shows its preview model so, and hides the old one with detach. */
    public void attach() {
        this.visible = true;
    }

    public void detach() {
        this.visible = false;
    }

    public void update(float delta) {
        if (current == null) return;
        time += delta * speed;
        float duration = current.newValue;
        if (looping && duration > 0) {
            time %= duration;
        } else if (time >= duration) {
            time = duration;
            pose();
            Callback done = onEnd;
            current = null;
            onEnd = null;
            if (done != null) done.onComplete();
            return;
        }
        pose();
    }

    /**
     * Poses the current animation at time, the seconds since the caller's clock began (an effect's
     * elapsed time), as update would after that long.
     */
    public void setTime(float time) {
        this.time = 0;
        update(time);
    }

    /**
     * setTime with the world view's lighting settings; the code doesn't show what those change on
     * the model, so they are not used.
     */
    public void update(float time, Slot4 settings) {
        setTime(time);
    }

    /**
     * An effect's time and frame step (ActorSpriteRenderer's effect sprites): the time is where the
     * animation is posed, delta moves it on.
     */
    public void update(float time, float delta) {
        if (time > 0) {
            setTime(time);
        }
        update(delta);
    }

    /** Places the model at pos (ActorSpriteRenderer's effect sprites). */
    public void setPosition(Vector3 pos) {
        transform.setTranslation(pos);
    }

    /** Whether the model has parts to draw (its scene has loaded); an empty placeholder model has none. */
    public boolean isReady() {
        return nodes.size > 0;
    }

    /** An effect's end: its animation stops, as when it leaves its scene. */
    public void dispose() {
        release();
    }

    /** WorldMap's: the distance past which the sprite isn't drawn (the model has no bounds to cull by, so nothing reads it). */
    public float cullDistance;
    /** WorldMap's name for materials (it sets a blend state on each). */
    public final Bag<ColorTarget> children = materials;

    /** WorldMap's form of play. */
    public void setAnimation(int index, boolean loop, Callback onEnd) {
        play(index, loop, onEnd);
    }

    /** ArenaScreen's form: the animation by its label. */
    public void setAnimation(String id, boolean loop, Callback onEnd) {
        playAnimation(id, loop, onEnd);
    }

    /** WorldMap's step after it changes the materials: the nodes posed again (a guess: the code doesn't say). */
    public void advance() {
        pose();
    }

    /** The node transforms brought up to date after the transform moved (ModelInstanceWrapper). */
    public void refresh() {
        calculateTransforms();
    }

    /** Brings the node transforms up to date before the sprite is first drawn (EntityManager). */
    public void prepare() {
        calculateTransforms();
    }

    /** Stops the animation when the sprite leaves its scene; an unfinished one tells no one. */
    public void release() {
        current = null;
        onEnd = null;
    }

    /** Whether the camera draws the sprite: the model has no bounds to cull by, so its visible flag. */
    public boolean isVisibleTo(Camera camera) {
        return visible;
    }

    public boolean isVisible(Camera camera) {
        return isVisibleTo(camera);
    }

    /** A transform at position facing target, kept upright to the camera (HeldItemRenderer's billboard). */
    public Matrix4 computeTransform(Vector3 position, Vector3 target, Camera camera) {
        return new Matrix4().setToWorld(position, new Vector3(target).sub(position), camera.up);
    }

    /** Puts the nodes where the current animation has them at time. */
    public void pose() {
        if (current == null) return;
        Animator2.applyTracks(null, null, 1, current, time);
        calculateTransforms();
    }
}
