package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * A textured quad placed in the world: its corners are kept in vertices (the layout is the
 * subclass's), built from size, then scaled, turned by orientation and moved to position.
 * model holds the region and the blend factors that quads are grouped by when drawn.
 */
public abstract class QuadSprite {
    public static final Vector3 scratchC = new Vector3();

    public float[] vertices;
    public final TileKey model = new TileKey();
    public final Vector3 position = new Vector3();
    public final Quaternion orientation = new Quaternion();
    public final Vector2 scale = new Vector2(1.0f, 1.0f);
    public final Vector2 size = new Vector2();
    public final Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    // true while vertices hold the transformed corners; a change of position or scale clears it
    public boolean dirty;

    public abstract void setupVertices();

    public abstract void transformVertices();

    public final void setScale(float value) {
        scale.set(value, value);
        dirty = false;
    }

    public final void setPosition(float x, float y, float z) {
        position.set(x, y, z);
        dirty = false;
    }

    public final void copyPosition(Vector3 source) {
        position.set(source);
        dirty = false;
    }
}
