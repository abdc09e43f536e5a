package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Adds a closed cylinder around the y axis to a part: width and depth across, height along y,
 * divisions steps around, with outward normals on the side and caps facing up and down.
 */
public final class CylinderShape {
    public static void build(MeshBuilder builder, float width, float height, float depth, int divisions) {
        float hw = width / 2, hh = height / 2, hd = depth / 2;
        float step = MathUtils.PI2 / divisions;
        MeshBuilder.VertexInfo vertex = new MeshBuilder.VertexInfo();
        Vector3 position = new Vector3(), normal = new Vector3();
        short previousTop = -1, previousBottom = -1;
        for (int i = 0; i <= divisions; i++) {
            float angle = step * i, cos = MathUtils.cos(angle), sin = MathUtils.sin(angle);
            normal.set(cos * hd, 0, sin * hw).nor();
            short top = builder.vertex(vertex.set(position.set(cos * hw, hh, sin * hd), normal));
            short bottom = builder.vertex(vertex.set(position.set(cos * hw, -hh, sin * hd), normal));
            if (i > 0) {
                builder.rect(bottom, previousBottom, previousTop, top);
            }
            previousTop = top;
            previousBottom = bottom;
        }
        cap(builder, hw, hh, hd, divisions, 1);
        cap(builder, hw, -hh, hd, divisions, -1);
    }

    /** A fan over the ellipse at height y, facing side (1 up, -1 down). */
    static void cap(MeshBuilder builder, float hw, float y, float hd, int divisions, int side) {
        float step = MathUtils.PI2 / divisions;
        MeshBuilder.VertexInfo vertex = new MeshBuilder.VertexInfo();
        Vector3 position = new Vector3(), normal = new Vector3(0, side, 0);
        short center = builder.vertex(vertex.set(position.set(0, y, 0), normal));
        short previous = -1;
        for (int i = 0; i <= divisions; i++) {
            float angle = step * i;
            short current = builder.vertex(vertex.set(position.set(MathUtils.cos(angle) * hw, y, MathUtils.sin(angle) * hd), normal));
            if (i > 0) {
                if (side > 0) {
                    builder.triangle(center, current, previous);
                } else {
                    builder.triangle(center, previous, current);
                }
            }
            previous = current;
        }
    }
}
