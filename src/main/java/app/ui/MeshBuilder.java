package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;

import java.util.ArrayList;

/**
 * Builds small models in code: a Scene of one node whose one part is the mesh built, drawn with
 * the given material. The attribute flags are libGDX's Usage bits (Position, Normal,
 * TextureCoordinates); the scene owns and frees the mesh. As one part of a ModelBuilder model
 * (begin with an id, attributes and material), it takes vertices and the triangles and rects
 * between them, and endPart makes the mesh part.
 */
public final class MeshBuilder {
    /** The part being built: its id, vertex attributes (Usage bits) and material. */
    public String partId;
    public long attributes;
    public ColorTarget material;
    /** Floats per vertex for the attributes; vertexData holds them, indexData the triangles. */
    public int vertexSize;
    public final FloatArray vertexData = new FloatArray();
    public final ShortArray indexData = new ShortArray();
    public int vertexCount;

    /** One vertex as the builders take it: what it has, and its position, normal and uv. */
    public static class VertexInfo {
        public final Vector3 position = new Vector3();
        public final Normal normal = new Normal();
        public final Vector2 uv = new Vector2();
        public boolean hasPosition, hasNormal, hasUV;

        /** Sets position and normal; a null one is left out. */
        public VertexInfo set(Vector3 position, Vector3 normal) {
            this.hasPosition = position != null;
            if (position != null) this.position.set(position);
            this.hasNormal = normal != null;
            if (normal != null) this.normal.set(normal);
            this.hasUV = false;
            return this;
        }
    }

    /** A normal that the builders turn by a normal matrix and normalise in one chain. */
    public static final class Normal extends Vector3 {
        @Override
        public Normal set(Vector3 vector) {
            super.set(vector);
            return this;
        }

        public Normal mulNormal(Matrix3 matrix) {
            mul(matrix);
            return this;
        }

        public Normal normalize() {
            nor();
            return this;
        }
    }

    /** Starts a part with these attributes and material; what was taken before is dropped. */
    public MeshBuilder begin(String id, long attributes, ColorTarget material) {
        this.partId = id;
        this.attributes = attributes;
        this.material = material;
        this.vertexSize = ((attributes & Usage.Position) != 0 ? 3 : 0) + ((attributes & Usage.Normal) != 0 ? 3 : 0)
                + ((attributes & Usage.TextureCoordinates) != 0 ? 2 : 0);
        this.vertexData.clear();
        this.indexData.clear();
        this.vertexCount = 0;
        return this;
    }

    /** Makes room for count more rects (six indices each). */
    public void reserve(int count) {
        this.indexData.ensureCapacity(count * 6);
    }

    /** Adds a vertex with the part's attributes (what info lacks is zero) and returns its index. */
    public short vertex(VertexInfo info) {
        if ((this.attributes & Usage.Position) != 0) {
            this.vertexData.add(info.hasPosition ? info.position.x : 0, info.hasPosition ? info.position.y : 0, info.hasPosition ? info.position.z : 0);
        }
        if ((this.attributes & Usage.Normal) != 0) {
            this.vertexData.add(info.hasNormal ? info.normal.x : 0, info.hasNormal ? info.normal.y : 0, info.hasNormal ? info.normal.z : 0);
        }
        if ((this.attributes & Usage.TextureCoordinates) != 0) {
            this.vertexData.add(info.hasUV ? info.uv.x : 0, info.hasUV ? info.uv.y : 0);
        }
        return (short) this.vertexCount++;
    }

    public void triangle(short index1, short index2, short index3) {
        this.indexData.add(index1, index2, index3);
    }

    /** Two triangles over the four corners, given counter-clockwise. */
    public void rect(short corner00, short corner10, short corner11, short corner01) {
        triangle(corner00, corner10, corner11);
        triangle(corner11, corner01, corner00);
    }

    /** The mesh part of what was taken since begin, with the box and radius around its vertices. */
    public Renderable endPart() {
        ArrayList<VertexAttribute> layout = new ArrayList<>();
        if ((this.attributes & Usage.Position) != 0) layout.add(VertexAttribute.Position());
        if ((this.attributes & Usage.Normal) != 0) layout.add(VertexAttribute.Normal());
        if ((this.attributes & Usage.TextureCoordinates) != 0) layout.add(VertexAttribute.TexCoords(0));
        Mesh mesh = new Mesh(true, this.vertexCount, this.indexData.size, layout.toArray(new VertexAttribute[0]));
        mesh.setVertices(this.vertexData.items, 0, this.vertexData.size);
        mesh.setIndices(this.indexData.items, 0, this.indexData.size);
        Renderable part = new Renderable();
        part.id = this.partId;
        part.mesh = mesh;
        part.primitiveType = GL20.GL_TRIANGLES;
        part.indexOffset = 0;
        part.indexCount = this.indexData.size;
        if ((this.attributes & Usage.Position) != 0 && this.vertexCount > 0) {
            Vector3 min = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
            Vector3 max = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            for (int i = 0; i < this.vertexCount; i++) {
                int at = i * this.vertexSize;
                float x = this.vertexData.items[at], y = this.vertexData.items[at + 1], z = this.vertexData.items[at + 2];
                min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
                max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
            }
            part.center.set(min).add(max).scl(0.5f);
            part.halfExtents.set(max).sub(min).scl(0.5f);
            part.radius = part.halfExtents.len();
        }
        return part;
    }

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
