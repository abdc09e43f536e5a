package app.ui;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector3;

/**
 * A part of a mesh that is drawn at once: indexCount indices of mesh from indexOffset, as
 * primitiveType, with the box (center, halfExtents) and the radius around it that culling tests.
 */
public class Renderable {
    public String id;
    public Mesh mesh;
    public int primitiveType;
    public int indexOffset;
    public int indexCount;
    public final Vector3 center = new Vector3();
    public final Vector3 halfExtents = new Vector3();
    public float radius = -1;

    public Renderable() {
    }

    public Renderable(Renderable copyFrom) {
        set(copyFrom);
    }

    public Renderable set(Renderable other) {
        this.id = other.id;
        this.mesh = other.mesh;
        this.primitiveType = other.primitiveType;
        this.indexOffset = other.indexOffset;
        this.indexCount = other.indexCount;
        this.center.set(other.center);
        this.halfExtents.set(other.halfExtents);
        this.radius = other.radius;
        return this;
    }
}
