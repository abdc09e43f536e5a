package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * The box a placed model takes up in the map (ModelScene sets a model's so): a corner position, a
 * size, the turn applied to it, and the box they link to. The code doesn't give this class; its
 * plainest form from that caller.
 */
public final class ModelBounds {
    public final Vector3 position = new Vector3();
    public final Vector3 size = new Vector3();
    public final Matrix4 transform = new Matrix4();
    public final RenderBatch box = new RenderBatch();

    public void setTransform(Matrix4 transform) {
        this.transform.set(transform);
    }

    /** Sets the size (LiftController's form) and links the box to it. */
    public void resize(float width, float height, float depth) {
        this.size.set(width, height, depth);
        link(this.position, this.size);
    }

    /** The box spans from position to position + size. */
    public void link(Vector3 position, Vector3 size) {
        this.box.setMinMax(new Vector3(position), new Vector3(position).add(size));
    }
}
