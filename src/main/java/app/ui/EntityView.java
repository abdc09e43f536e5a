package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/**
 * An entity's view in the 3D world (Entity2.getView; AbstractWorldRenderer draws its water
 * ripple and splash, its marker and its label, and aims the camera at its centre). The code
 * doesn't give this class's own behaviour: nothing in it places, shows or loads the view, so it
 * stays hidden until something sets visible and loaded, and its label and extras draw nothing.
 */
public class EntityView {
    /** Set while a healing machine's balls show (CullingPasses); the code doesn't give what reads it. */
    public boolean highlighted;
    public static final Vector3 tmpScale = new Vector3();
    public static final Vector3 tmpPosition = new Vector3();
    public static final Vector3 tmpDirection = new Vector3();
    public static final Vector3 tmpRight = new Vector3();
    public static final Vector3 tmpUp = new Vector3();

    public final Entity2 entity;
    public boolean visible;
    public boolean loaded;
    public final Vector3 position = new Vector3();
    public final Vector3 center = new Vector3();
    public final Quaternion rotation = new Quaternion();
    public final Quaternion splashRotation = new Quaternion();
    public final Vector3 splashScale = new Vector3();
    public Sprite ripple;
    public Sprite splash;
    public Sprite marker;
    public long timeSinceStep;
    public long lastStep;
    public float animationTime;
    public String labelText;
    public Color labelColor;

    public EntityView(Entity2 entity) {
        this.entity = entity;
    }

    public Entity2 getOwner() {
        return this.entity;
    }

    /** The step the entity is on: the start time of its current move. */
    public long getStep() {
        return this.entity.pathing.moveStartTime;
    }

    public void renderOverlay(CameraRig camera, Renderer renderer, Transform context, String text, Color color) {
    }

    public void renderExtras(Renderer renderer, Transform context, CameraRig camera) {
    }
}
