package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Adds a cone around the y axis to a part: its base (width by depth) at -height/2, its tip at
 * +height/2, divisions steps around, with outward normals; close adds the base facing down.
 */
public final class ConeShape {
    public static void build(MeshBuilder builder, float width, float height, float depth, int divisions, boolean close) {
        float hw = width / 2, hh = height / 2, hd = depth / 2;
        float step = MathUtils.PI2 / divisions;
        MeshBuilder.VertexInfo vertex = new MeshBuilder.VertexInfo();
        Vector3 position = new Vector3(), normal = new Vector3();
        short previous = -1;
        for (int i = 0; i <= divisions; i++) {
            float angle = step * i, cos = MathUtils.cos(angle), sin = MathUtils.sin(angle);
            // The side's normal leans up by the slope: outward by the height, up by the radius.
            normal.set(cos * height, (hw + hd) / 2, sin * height).nor();
            short tip = builder.vertex(vertex.set(position.set(0, hh, 0), normal));
            short rim = builder.vertex(vertex.set(position.set(cos * hw, -hh, sin * hd), normal));
            if (i > 0) {
                builder.triangle(previous, tip, rim);
            }
            previous = rim;
        }
        if (close) {
            CylinderShape.cap(builder, hw, -hh, hd, divisions, -1);
        }
    }
}
