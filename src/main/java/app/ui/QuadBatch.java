/*
 * Builds indexed geometry into a float vertex buffer and a short index buffer. Each addVertex call
 * packs position, normal, colour and texture coordinate into the vertices scratch at the
 * configured offsets and copies it into mesh. It then applies the optional transform, tint and UV
 * remap in place and grows the bounds. addTriangle and addQuad append indices shaped by
 * primitiveType. flushPendingSprite hands the bounds and index range gathered since the last flush
 * to the pending Renderable. vertexSize, the offsets and vertices must be set before any vertex is
 * added.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ShortArray;

public final class QuadBatch {
    /**
     * Floats per vertex; this many floats of vertices are copied into mesh for each vertex.
     */
    public int vertexSize;
    public final FloatVertexData mesh = new FloatVertexData();
    public int vertexCount;
    public TextureKey texture;
    /**
     * The index methods accept only 0, 1 and 4: 4 gives triangles, 1 gives one line pair per edge,
     * and 0 gives three indices per triangle but four per quad.
     */
    public int primitiveType;
    public final ShortArray indexBuffer = new ShortArray();
    public float[] vertices;
    public float uvOffsetX = 0.0f;
    public float uvScaleX = 1.0f;
    public float uvOffsetY = 0.0f;
    public float uvScaleY = 1.0f;
    /**
     * When true, each added texture coordinate becomes u*uvScaleX+uvOffsetX and
     * v*uvScaleY+uvOffsetY; e.g. scale 0.5 and offset 0.25 map u=1 to 0.75.
     */
    public boolean uvTransformEnabled = false;
    /**
     * Index of the most recently added vertex, -1 before any vertex is added.
     */
    public int lastVertexIndex = -1;
    public final DrawList clipBounds = new DrawList();
    public final Color tintColor = new Color(Color.WHITE);
    /**
     * When true, each added vertex's colour is multiplied by tintColor after it is written.
     */
    public boolean tinted = false;
    /**
     * Receives the bounds and the index range at the next flushPendingSprite, which then clears
     * it.
     */
    public Renderable pendingSprite;
    /**
     * Index buffer size at the last flush, where the pending sprite's index range starts.
     */
    public int indexMark;
    public int texCoordOffset;
    /**
     * Offset of the single float that holds the colour packed by toFloatBits; used when
     * colorOffset is negative.
     */
    public int packedColorOffset;
    /**
     * A negative value means the vertex has no float colour components; the normal, tangent,
     * binormal and texture offsets follow the same rule.
     */
    public int colorOffset;
    public int binormalOffset;
    public int tangentOffset;
    /**
     * Grown by each added vertex position after the transform; read and cleared by
     * flushPendingSprite.
     */
    public final RenderBatch bounds = new RenderBatch();
    public int normalOffset;

    static {
        new ShortArray();
        new FloatVertexData();
    }

    /**
     * 3 or 4; the alpha float is written only when this is above 3.
     */
    public int colorComponents;
    /**
     * 1 to 3; a missing y or z counts as 0 in the transform and the bounds.
     */
    public int positionComponents;
    public int positionOffset;
    /**
     * Reusable corners for drawRegion, overwritten on each call.
     */
    public final VertexRef topLeft = new VertexRef();
    public final VertexRef topRight = new VertexRef();
    public final VertexRef bottomRight = new VertexRef();
    public final VertexRef bottomLeft = new VertexRef();
    /**
     * Holds a normal derived from the position when a vertex has none.
     */
    public final Vector3 scratchNormal = new Vector3();
    public final Color tempColor = new Color();
    public boolean transformEnabled = false;
    public final Matrix4 transform = new Matrix4();
    /**
     * Inverse transpose of transform, so normals stay perpendicular to surfaces under non-uniform
     * scale.
     */
    public final Matrix3 normalTransform = new Matrix3();
    /**
     * Scratch shared by all instances and calls, so its value does not last between calls.
     */
    public static final Vector3 tmpVector = new Vector3();

    // Transforms the direction stored at offset by the normal matrix and renormalizes it in place.
    public static final void transformNormal(float[] data, int offset, Matrix3 transform) {
        float x = data[offset];
        float y = data[offset + 1];
        float z = data[offset + 2];
        tmpVector.x = x;
        tmpVector.y = y;
        tmpVector.z = z;
        // nor leaves a zero vector unchanged, so a zero input stays zero.
        tmpVector.mul(transform).nor();
        data[offset] = tmpVector.x;
        data[offset + 1] = tmpVector.y;
        data[offset + 2] = tmpVector.z;
    }

    public final void flushPendingSprite() {
        // With no pending sprite, bounds and indexMark keep accumulating until one is set.
        if (this.pendingSprite != null) {
            this.pendingSprite.center.set(this.bounds.center);
            this.pendingSprite.halfExtents.set(this.bounds.dimensions).scl(0.5f);
            // The radius is the half-diagonal; e.g. dimensions 2,2,1 give half extents 1,1,0.5 and
            // radius 1.5.
            this.pendingSprite.radius = this.pendingSprite.halfExtents.len();
            this.bounds.clear();
            this.pendingSprite.indexOffset = this.indexMark;
            // E.g. indexMark 12 with 30 indices gives offset 12 and count 18, and the mark moves
            // to 30.
            this.pendingSprite.indexCount = this.indexBuffer.size - this.indexMark;
            this.indexMark = this.indexBuffer.size;
            this.pendingSprite = null;
        }
    }

    public final void setTransform(Matrix4 tform) {
        // A null matrix turns the transform off and resets both matrices to identity.
        this.transformEnabled = tform != null;
        if (this.transformEnabled) {
            this.transform.set(tform);
            this.normalTransform.set(tform).inv().transpose();
        } else {
            this.transform.idt();
            this.normalTransform.idt();
        }
    }

    public final void reserveIndices(int count) {
        int indexCount;
        // count is a number of quads: 4 indices each for type 0, 8 for type 1 line edges, 6
        // otherwise; e.g. 10 quads of type 4 reserve room for 60.
        if (this.primitiveType == 0) {
            indexCount = count * 4;
        } else if (this.primitiveType == 1) {
            indexCount = count * 8;
        } else {
            indexCount = count * 6;
        }

        this.indexBuffer.ensureCapacity(indexCount);
    }

    /** The vertex scratch for addVertex(MotionState2). */
    public final VertexRef scratchVertex = new VertexRef();

    /**
     * CylinderMesher's and RingMeshBuilder2's form: their MotionState2 vertices carry the normal as
     * direction, the colour as tint (flag locked) and the texture coordinate as offset.
     */
    public final short addVertex(MotionState2 vertex) {
        scratchVertex.set(vertex.hasPosition ? vertex.position : null, vertex.hasDirection ? vertex.direction : null);
        scratchVertex.color.set(vertex.tint);
        scratchVertex.hasColor = vertex.locked;
        if (vertex.hasOffset) scratchVertex.setTexCoord(vertex.offset.x, vertex.offset.y);
        return addVertex(scratchVertex);
    }

    public final short addVertex(VertexRef vertex) {
        Vector3 vPos = vertex.hasPosition ? vertex.position : null;
        Vector3 vNormal = vertex.hasNormal ? vertex.normal : null;
        Color vColor = vertex.hasColor ? vertex.color : null;
        Vector2 vTexCoord = vertex.hasTexCoord ? vertex.texCoord : null;
        // Stops once vertexCount passes 65535, the largest index an unsigned 16-bit index buffer
        // can hold.
        if (this.vertexCount > '\uffff') {
            throw new NestedIterationException("Too many vertices used");
        } else {
            // Every vertex must carry a position; vPos is read without a null check.
            this.vertices[this.positionOffset] = vPos.x;
            if (this.positionComponents > 1) {
                this.vertices[this.positionOffset + 1] = vPos.y;
            }

            if (this.positionComponents > 2) {
                this.vertices[this.positionOffset + 2] = vPos.z;
            }

            if (this.normalOffset >= 0) {
                if (vNormal == null) {
                    // E.g. position 0,3,4 gives the normal 0,0.6,0.8.
                    vNormal = this.scratchNormal.set(vPos).nor();
                }

                this.vertices[this.normalOffset] = vNormal.x;
                this.vertices[this.normalOffset + 1] = vNormal.y;
                this.vertices[this.normalOffset + 2] = vNormal.z;
            }

            if (this.colorOffset >= 0) {
                if (vColor == null) {
                    // A missing colour defaults to white, so a later tint leaves exactly the tint
                    // colour.
                    vColor = Color.WHITE;
                }

                this.vertices[this.colorOffset] = vColor.r;
                this.vertices[this.colorOffset + 1] = vColor.g;
                this.vertices[this.colorOffset + 2] = vColor.b;
                if (this.colorComponents > 3) {
                    this.vertices[this.colorOffset + 3] = vColor.a;
                }
            } else if (this.packedColorOffset > 0) {
                if (vColor == null) {
                    vColor = Color.WHITE;
                }

                this.vertices[this.packedColorOffset] = vColor.toFloatBits();
            }

            // Without a texture coordinate, the slot keeps the value the previous vertex wrote
            // into vertices.
            if (vTexCoord != null && this.texCoordOffset >= 0) {
                this.vertices[this.texCoordOffset] = vTexCoord.x;
                this.vertices[this.texCoordOffset + 1] = vTexCoord.y;
            }

            // idx is read before setVertices so that it locates the copied vertex in mesh.data;
            // the steps below edit that copy, not the scratch.
            int idx = this.mesh.offset;
            this.mesh.setVertices(0, this.vertexSize, this.vertices);
            this.lastVertexIndex = this.vertexCount++;
            // Positions use transform; normal, tangent and binormal use normalTransform and are
            // renormalized.
            if (this.transformEnabled) {
                if (this.positionComponents > 2) {
                    QuadBatch.tmpVector.set(this.mesh.data[idx + this.positionOffset], this.mesh.data[idx + this.positionOffset + 1], this.mesh.data[idx + this.positionOffset + 2]);
                    QuadBatch.tmpVector.mul(this.transform);
                    this.mesh.data[idx + this.positionOffset] = QuadBatch.tmpVector.x;
                    this.mesh.data[idx + this.positionOffset + 1] = QuadBatch.tmpVector.y;
                    this.mesh.data[idx + this.positionOffset + 2] = QuadBatch.tmpVector.z;
                } else if (this.positionComponents > 1) {
                    QuadBatch.tmpVector.set(this.mesh.data[idx + this.positionOffset], this.mesh.data[idx + this.positionOffset + 1], 0.0F);
                    QuadBatch.tmpVector.mul(this.transform);
                    this.mesh.data[idx + this.positionOffset] = QuadBatch.tmpVector.x;
                    this.mesh.data[idx + this.positionOffset + 1] = QuadBatch.tmpVector.y;
                } else {
                    QuadBatch.tmpVector.set(this.mesh.data[idx + this.positionOffset], 0.0F, 0.0F);
                    this.mesh.data[idx + this.positionOffset] = QuadBatch.tmpVector.mul(this.transform).x;
                }

                if (this.normalOffset >= 0) {
                    transformNormal(this.mesh.data, idx + this.normalOffset, this.normalTransform);
                }

                if (this.tangentOffset >= 0) {
                    transformNormal(this.mesh.data, idx + this.tangentOffset, this.normalTransform);
                }

                if (this.binormalOffset >= 0) {
                    transformNormal(this.mesh.data, idx + this.binormalOffset, this.normalTransform);
                }
            }

            // The bounds see the transformed position, so sprite extents are in transformed space.
            this.bounds
                .extend(
                    this.mesh.data[idx + this.positionOffset],
                    this.positionComponents > 1 ? this.mesh.data[idx + this.positionOffset + 1] : 0.0F,
                    this.positionComponents > 2 ? this.mesh.data[idx + this.positionOffset + 2] : 0.0F
                );
            // E.g. a white vertex under tint 1,0.5,0,1 stores 1,0.5,0,1; a packed colour is
            // unpacked, multiplied and repacked.
            if (this.tinted) {
                if (this.colorOffset >= 0) {
                    this.mesh.data[idx + this.colorOffset] = this.mesh.data[idx + this.colorOffset] * this.tintColor.r;
                    this.mesh.data[idx + this.colorOffset + 1] = this.mesh.data[idx + this.colorOffset + 1] * this.tintColor.g;
                    this.mesh.data[idx + this.colorOffset + 2] = this.mesh.data[idx + this.colorOffset + 2] * this.tintColor.b;
                    if (this.colorComponents > 3) {
                        this.mesh.data[idx + this.colorOffset + 3] = this.mesh.data[idx + this.colorOffset + 3] * this.tintColor.a;
                    }
                } else if (this.packedColorOffset >= 0) {
                    Color.abgr8888ToColor(this.tempColor, this.mesh.data[idx + this.packedColorOffset]);
                    this.mesh.data[idx + this.packedColorOffset] = this.tempColor.mul(this.tintColor).toFloatBits();
                }
            }

            if (this.uvTransformEnabled && this.texCoordOffset >= 0) {
                this.mesh.data[idx + this.texCoordOffset] = this.mesh.data[idx + this.texCoordOffset] * this.uvScaleX + this.uvOffsetX;
                this.mesh.data[idx + this.texCoordOffset + 1] = this.mesh.data[idx + this.texCoordOffset + 1] * this.uvScaleY + this.uvOffsetY;
            }

            // Returned as a short so it can be passed to addTriangle and addQuad.
            return (short)this.lastVertexIndex;
        }
    }

    public final void addTriangle(short v1, short v2, short v3) {
        // Types 4 and 0 append the three indices; type 1 appends the three edges as line pairs;
        // any other type throws.
        if (this.primitiveType != 4 && this.primitiveType != 0) {
            if (this.primitiveType == 1) {
                this.indexBuffer.ensureCapacity(6);
                this.indexBuffer.add(v1);
                this.indexBuffer.add(v2);
                this.indexBuffer.add(v2);
                this.indexBuffer.add(v3);
                this.indexBuffer.add(v3);
                this.indexBuffer.add(v1);
            } else {
                throw new NestedIterationException("Incorrect primitive type");
            }
        } else {
            this.indexBuffer.ensureCapacity(3);
            this.indexBuffer.add(v1);
            this.indexBuffer.add(v2);
            this.indexBuffer.add(v3);
        }
    }

    public final void addQuad(short topLeftIdx, short topRightIdx, short bottomRightIdx, short bottomLeftIdx) {
        // Type 4 splits the quad along the topLeft to bottomRight diagonal; e.g. corners 0,1,2,3
        // give 0,1,2,2,3,0.
        if (this.primitiveType == 4) {
            this.indexBuffer.ensureCapacity(6);
            this.indexBuffer.add(topLeftIdx);
            this.indexBuffer.add(topRightIdx);
            this.indexBuffer.add(bottomRightIdx);
            this.indexBuffer.add(bottomRightIdx);
            this.indexBuffer.add(bottomLeftIdx);
            this.indexBuffer.add(topLeftIdx);
        } else if (this.primitiveType == 1) {
            this.indexBuffer.ensureCapacity(8);
            this.indexBuffer.add(topLeftIdx);
            this.indexBuffer.add(topRightIdx);
            this.indexBuffer.add(topRightIdx);
            this.indexBuffer.add(bottomRightIdx);
            this.indexBuffer.add(bottomRightIdx);
            this.indexBuffer.add(bottomLeftIdx);
            this.indexBuffer.add(bottomLeftIdx);
            this.indexBuffer.add(topLeftIdx);
        } else {
            if (this.primitiveType != 0) {
                throw new NestedIterationException("Incorrect primitive type");
            }

            this.indexBuffer.ensureCapacity(4);
            this.indexBuffer.add(topLeftIdx);
            this.indexBuffer.add(topRightIdx);
            this.indexBuffer.add(bottomRightIdx);
            this.indexBuffer.add(bottomLeftIdx);
        }
    }

    public final void drawRegion(Vector3 topLeft, Vector3 topRight, Vector3 bottomRight, Vector3 bottomLeft, Vector3 normal) {
        // UVs run from 0 to 1 with v=1 on the top edge: top-left is 0,1 and bottom-right is 1,0.
        VertexRef topLeftRef = this.topLeft.set(topLeft, normal).setTexCoord(0.0F, 1.0F);
        VertexRef topRightRef = this.topRight.set(topRight, normal).setTexCoord(1.0F, 1.0F);
        VertexRef bottomRightRef = this.bottomRight.set(bottomRight, normal).setTexCoord(1.0F, 0.0F);
        VertexRef bottomLeftRef = this.bottomLeft.set(bottomLeft, normal).setTexCoord(0.0F, 0.0F);
        // Asks mesh for room for four vertices' worth of floats before they are added.
        this.mesh.ensureCapacity(this.vertexSize * 4);
        // Java evaluates arguments left to right, so the corners are added and numbered topLeft,
        // topRight, bottomRight, bottomLeft.
        addQuad(addVertex(topLeftRef), addVertex(topRightRef), addVertex(bottomRightRef), addVertex(bottomLeftRef));
    }

    /**
     * Only the UV remap is cleared; the transform, tint, buffers and counts stay as they are.
     */
    public final void reset() {
        this.uvTransformEnabled = false;
        this.uvOffsetY = 0.0F;
        this.uvOffsetX = 0.0F;
        this.uvScaleY = 1.0F;
        this.uvScaleX = 1.0F;
    }
}
