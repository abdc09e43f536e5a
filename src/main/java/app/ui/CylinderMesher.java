/*
 * Writes a cone-like mesh into a QuadBatch: an apex vertex at (0, h, 0) is joined by triangles to
 * a ring of segments + 1 vertices at y = -h, laid on an ellipse with half-width w and half-depth
 * d. Ring vertices get horizontal outward normals and u running from 1 down to 0, while the apex
 * sits at uv (0.5, 0). Capacity is reserved first and unsupported primitive types throw before
 * anything is written. The steps then run in order: apex, ring, and an optional bottom from
 * RingMeshBuilder2.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.math.Vector3;

// Builds a mesh with an apex vertex at the top centre fanned out to a ring of side vertices
// at the bottom; optionally closes the bottom with a ring.
public final class CylinderMesher extends Palette2 {

    public static void buildCylinder(QuadBatch batch, float width, float height,
                                     float depth, int segments, boolean bottom) {
        // Reserves room for the apex plus segments + 1 ring vertices, because the ring repeats its
        // first position at the seam so that the last vertex can carry u = 0.
        batch.mesh.ensureCapacity(batch.vertexSize * (segments + 2));
        
        // Type 1 reserves six indices per segment and types 4 and 0 three; any other type throws
        // here, before any vertex is added.
        switch (batch.primitiveType) {
            case 1: batch.indexBuffer.ensureCapacity(segments * 6); break;
            case 4: case 0: batch.indexBuffer.ensureCapacity(segments * 3); break;
            default: throw new NestedIterationException("Incorrect primtive type");
        }
        
        final float w = width * 0.5f;
        final float h = height * 0.5f;
        final float d = depth * 0.5f;
        final float baseAngle = 0.0f;
        // 6.2831855 is 2π, so with segments = 4 each step is a quarter turn and uStep is 0.25,
        // giving u values 1, 0.75, 0.5, 0.25 and 0.
        final float angleStep = 6.2831855f / segments;
        final float uStep = 1.0f / segments;
        
        MotionState2 side = RING_TEMPLATE.setVectors(null, null);
        side.hasDirection = true;
        side.hasPosition = true;
        side.hasOffset = true;
        
        MotionState2 cap = FAN_TEMPLATE.setVectors(null, null);
        float capU;
        float capW;
        capU = capW = 0.0f;
        cap.position.x = capU;
        cap.position.y = h;
        cap.position.z = capW;
        cap.hasPosition = true;
        capU = capW = 0.0f;
        float capV = 1.0f;
        cap.direction.x = capU;
        cap.direction.y = capV;
        cap.direction.z = capW;
        cap.hasDirection = true;
        
        // The apex index is kept so that every ring triangle can share it.
        short centerIndex = batch.addVertex(cap.setOffset(0.5f, 0.0f));
        
        short previousIndex = 0;
        for (int i = 0; i <= segments; i += 1) {
            final float angle = baseAngle + (float)i * angleStep;
            final float u = 1.0f - uStep * (float)i;
            Vector3 v = side.position;
            v.x = MathUtils.cos(angle) * w;
            v.y = 0.0f;
            v.z = MathUtils.sin(angle) * d;
            // The normal is taken while y is still 0, so it points straight outward; y = -h is
            // applied only afterwards.
            side.direction.set(side.position).nor();
            side.position.y = -h;
            side.offset.x = u;
            side.offset.y = 1.0f;
            short currentIndex = batch.addVertex(side);
            // No triangle is added at i = 0 because there is no previous ring vertex yet, so the
            // loop yields exactly segments triangles.
            if (i != 0) {
                batch.addTriangle(centerIndex, currentIndex, previousIndex);
            }
            
            previousIndex = currentIndex;
        }
        
        if (bottom) {
            RingMeshBuilder2.emitRing(batch, width, depth, segments, -h, -1.0f, -1.0f, -180.0f, 180.0f);
        }
    }
}
