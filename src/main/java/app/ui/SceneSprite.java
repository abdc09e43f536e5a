package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * An overworld object drawn from a named model of a scene (the raid den, the event figures): a
 * Sprite that its subclass places through applyRotation. The code doesn't give this base; its
 * members are the ones the subclasses use, each in its plainest form.
 */
public abstract class SceneSprite extends Sprite {
    /** The model's name and the figure the subclasses pass beside it; nothing in the code reads them back. */
    public final String name;
    public final float scale;
    public final Object data;
    public boolean active;
    public boolean alwaysVisible;
    /** A second transform TiltedCamera turns once; nothing else reads it. */
    public final Matrix4 patchTransform = new Matrix4();
    /** The model's materials, that RaidDenArea gives a blend and a tint. */
    public final Bag<ColorTarget> children = materials;
    /** The scratch vector CameraFollower places itself through; shared, so not reentrant. */
    public static final Vector3 scratchVector = new Vector3();

    public SceneSprite(Scene scene, String name, float scale, Object data) {
        super(scene);
        this.name = name;
        this.scale = scale;
        this.data = data;
    }

    /** The object's extent on the map in tiles, that TileObject sets to its map's; the code doesn't give it. */
    public int boundsWidth;
    public int boundsHeight;

    public void setBounds(int width, int height) {
        this.boundsWidth = width;
        this.boundsHeight = height;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    /** Plays animation index of the model, looping or not. */
    public void selectAnimation(int index, boolean loop) {
        play(index, loop, null);
    }

    public boolean isInteractive() {
        return true;
    }

    /** Places the object at position; the subclasses add their own offset. */
    public void applyRotation(Vector3 position) {
        setPosition(position);
    }

    /** applyRotation under CameraFollower's name. */
    public void followTarget(Vector3 position) {
        applyRotation(position);
    }
}
