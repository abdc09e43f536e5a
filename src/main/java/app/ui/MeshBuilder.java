package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

import java.util.ArrayList;

/**
 * Builds small models in code: a Scene of one node whose one part is the mesh built, drawn with
 * the given material. The attribute flags are libGDX's Usage bits (Position, Normal,
 * TextureCoordinates); the scene owns and frees the mesh.
 */
public final class MeshBuilder {

    /**
     * A quad through the four corners, given counter-clockwise from (x00, y00, z00), facing +z.
     * Texture coordinates run from 0 to (u, v), v counted down from corner 01, so u and v above 1
     * repeat a wrapped texture.
     */
    public Scene createRect(float x00, float y00, float z00, float x10, float y10, float z10,
                            float x11, float y11, float z11, float x01, float y01, float z01,
                            float u, float v, ColorTarget material, int attributes) {
        float[][] corners = {{x00, y00, z00, 0, v}, {x10, y10, z10, u, v}, {x11, y11, z11, u, 0}, {x01, y01, z01, 0, 0}};
        ArrayList<VertexAttribute> layout = new ArrayList<>();
        if ((attributes & Usage.Position) != 0) layout.add(VertexAttribute.Position());
        if ((attributes & Usage.Normal) != 0) layout.add(VertexAttribute.Normal());
        if ((attributes & Usage.TextureCoordinates) != 0) layout.add(VertexAttribute.TexCoords(0));
        ArrayList<Float> values = new ArrayList<>();
        for (float[] c : corners) {
            if ((attributes & Usage.Position) != 0) { values.add(c[0]); values.add(c[1]); values.add(c[2]); }
            if ((attributes & Usage.Normal) != 0) { values.add(0f); values.add(0f); values.add(1f); }
            if ((attributes & Usage.TextureCoordinates) != 0) { values.add(c[3]); values.add(c[4]); }
        }
        float[] vertices = new float[values.size()];
        for (int i = 0; i < vertices.length; i++) vertices[i] = values.get(i);
        short[] indices = {0, 1, 2, 2, 3, 0};
        Mesh mesh = new Mesh(true, 4, indices.length, layout.toArray(new VertexAttribute[0]));
        mesh.setVertices(vertices);
        mesh.setIndices(indices);

        Renderable part = new Renderable();
        part.id = "rect";
        part.mesh = mesh;
        part.primitiveType = GL20.GL_TRIANGLES;
        part.indexOffset = 0;
        part.indexCount = indices.length;
        // The box around the corners, for culling.
        float minX = Math.min(Math.min(x00, x10), Math.min(x11, x01)), maxX = Math.max(Math.max(x00, x10), Math.max(x11, x01));
        float minY = Math.min(Math.min(y00, y10), Math.min(y11, y01)), maxY = Math.max(Math.max(y00, y10), Math.max(y11, y01));
        float minZ = Math.min(Math.min(z00, z10), Math.min(z11, z01)), maxZ = Math.max(Math.max(z00, z10), Math.max(z11, z01));
        part.center.set((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
        part.halfExtents.set((maxX - minX) / 2, (maxY - minY) / 2, (maxZ - minZ) / 2);
        part.radius = part.halfExtents.len();

        Scene scene = new Scene();
        scene.materials.add(material);
        scene.meshParts.add(part);
        scene.manageDisposable(mesh::dispose);
        SceneNode node = new SceneNode();
        node.name = "node1";
        node.components.add(new Component(part, material));
        scene.nodes.add(node);
        scene.calculateTransforms();
        return scene;
    }
}
