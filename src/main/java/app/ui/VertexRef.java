package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * One vertex as QuadBatch.addVertex takes it: position, normal, colour and texture coordinate, each
 * with a flag saying it was given. The code doesn't give this class; written from QuadBatch.
 */
public final class VertexRef {
    public final Vector3 position = new Vector3();
    public boolean hasPosition;
    public final Vector3 normal = new Vector3(0.0F, 1.0F, 0.0F);
    public boolean hasNormal;
    public final Color color = new Color(Color.WHITE);
    public boolean hasColor;
    public final Vector2 texCoord = new Vector2();
    public boolean hasTexCoord;

    /** A null vector leaves that part out; colour and texture coordinate are cleared. */
    public VertexRef set(final Vector3 pos, final Vector3 nor) {
        hasPosition = pos != null;
        if (hasPosition) position.set(pos);
        hasNormal = nor != null;
        if (hasNormal) normal.set(nor);
        hasColor = false;
        hasTexCoord = false;
        return this;
    }

    public VertexRef setTexCoord(final float u, final float v) {
        texCoord.x = u;
        texCoord.y = v;
        hasTexCoord = true;
        return this;
    }
}
