package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Where an animation puts a node at one moment: its position, rotation and scale, as Animator2
 * samples and blends them.
 */
public final class NodePose {
    public final Vector3 position = new Vector3();
    public final Quaternion rotation = new Quaternion(0, 0, 0, 1);
    public final Vector3 scale = new Vector3(1, 1, 1);

    public NodePose set(Vector3 position, Quaternion rotation, Vector3 scale) {
        this.position.set(position);
        this.rotation.set(rotation);
        this.scale.set(scale);
        return this;
    }
}
