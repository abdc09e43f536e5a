package app.ui;

import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Vector3;

/**
 * Builds models in code (the world renderer's debug shapes): between begin and end each part is a
 * MeshBuilder with its id, vertex attributes (Usage bits) and material, and end makes the Scene of
 * one node per part; createBox and createQuad build a whole model at once.
 */
public final class ModelBuilder {
    public Scene scene;
    public final Bag<MeshBuilder> parts = new Bag();

    public void begin() {
        if (this.scene != null) {
            throw new IllegalStateException("Call end() first");
        }
        this.scene = new Scene();
        this.parts.clear();
    }

    public MeshBuilder part(String id, long attributes, ColorTarget material) {
        if (this.scene == null) {
            throw new IllegalStateException("Call begin() first");
        }
        MeshBuilder builder = new MeshBuilder().begin(id, attributes, material);
        this.parts.add(builder);
        return builder;
    }

    public Scene end() {
        if (this.scene == null) {
            throw new IllegalStateException("Call begin() first");
        }
        Scene result = this.scene;
        for (MeshBuilder builder : this.parts) {
            Renderable part = builder.endPart();
            result.meshParts.add(part);
            result.manageDisposable(part.mesh::dispose);
            if (!result.materials.contains(builder.material, true)) {
                result.materials.add(builder.material);
            }
            SceneNode node = new SceneNode();
            node.name = builder.partId;
            node.components.add(new Component(part, builder.material));
            result.nodes.add(node);
        }
        result.calculateTransforms();
        this.scene = null;
        this.parts.clear();
        return result;
    }

    /** A box of that width, height and depth around the origin, with normals. */
    public Scene createBox(float width, float height, float depth, ColorTarget material) {
        begin();
        MeshBuilder box = part("box", Usage.Position | Usage.Normal, material);
        float x = width / 2, y = height / 2, z = depth / 2;
        // Each face: its normal, then its corners counter-clockwise seen from outside.
        face(box, 0, 0, 1, -x, -y, z, x, -y, z, x, y, z, -x, y, z);
        face(box, 0, 0, -1, x, -y, -z, -x, -y, -z, -x, y, -z, x, y, -z);
        face(box, 1, 0, 0, x, -y, z, x, -y, -z, x, y, -z, x, y, z);
        face(box, -1, 0, 0, -x, -y, -z, -x, -y, z, -x, y, z, -x, y, -z);
        face(box, 0, 1, 0, -x, y, z, x, y, z, x, y, -z, -x, y, -z);
        face(box, 0, -1, 0, -x, -y, -z, x, -y, -z, x, -y, z, -x, -y, z);
        return end();
    }

    private static void face(MeshBuilder builder, float nx, float ny, float nz, float... corners) {
        Vector3 normal = new Vector3(nx, ny, nz);
        MeshBuilder.VertexInfo vertex = new MeshBuilder.VertexInfo();
        short[] index = new short[4];
        for (int i = 0; i < 4; i++) {
            index[i] = builder.vertex(vertex.set(new Vector3(corners[i * 3], corners[i * 3 + 1], corners[i * 3 + 2]), normal));
        }
        builder.rect(index[0], index[1], index[2], index[3]);
    }

    /** A quad through the four corners with uv up to (u, v): MeshBuilder.createRect. */
    public Scene createQuad(float x00, float y00, float z00, float x10, float y10, float z10,
                            float x11, float y11, float z11, float x01, float y01, float z01,
                            float u, float v, ColorTarget material, long attributes) {
        return new MeshBuilder().createRect(x00, y00, z00, x10, y10, z10, x11, y11, z11, x01, y01, z01, u, v, material, (int) attributes);
    }
}
