/*
 * Appends a triangle fan for an arc to a QuadBatch: one center vertex at (0, yStart, 0) and
 * pointCount + 1 rim vertices from angleStartD to angleStopD. It works through static scratch
 * vectors and vertices held by Palette2, so overlapping calls share that state.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.math.Vector3;

public final class RingMeshBuilder2 extends Palette2 {
    public static void emitRing(final QuadBatch tb, final float radiusH, final float radiusV, final int pointCount, final float yStart, final float yEnd, final float x, final float angleStartD,
            final float angleStopD) {
        final float zAxisX = 0, zAxisY = 0, zAxisZ = 1;
        // One center vertex plus pointCount + 1 rim vertices gives pointCount + 2.
        tb.mesh.ensureVertexCapacity(tb.vertexSize * (pointCount + 2));
        int newIndices;
        // Each segment needs 3 indices, or 6 for primitive type 1; any other type throws before
        // any vertex is added.
        switch (tb.primitiveType) {
            case 1:
                newIndices = pointCount * 6;
                break;
            case 0:
            case 4:
                newIndices = pointCount * 3;
                break;
            default:
                throw new NestedIterationException("Incorrect primtive type");
        }
        tb.indexBuffer.ensureCapacity(newIndices);
        // degrees to radians
        final float angleStart = angleStartD * 0.017453292F;
        // Despite its name, this is the per-step angle in radians, e.g. 0 to 90 degrees with
        // pointCount 4 gives 22.5 degrees, about 0.3927.
        final float angleStop = (angleStopD - angleStartD) * 0.017453292F / pointCount;
        final Vector3 xAxis = Palette2.tmpXAxis;
        xAxis.x = x;
        xAxis.y = 0;
        xAxis.z = 0;
        // The rim axes are ringX = (x * radiusH / 2, 0, 0) and ringZ = (0, 0, radiusV / 2), so
        // both radii are halved and x scales the horizontal one.
        final Vector3 ringX = xAxis.scl(radiusH * 0.5f);
        final Vector3 zAxis = Palette2.tmpZAxis;
        zAxis.x = zAxisX;
        zAxis.y = zAxisY;
        zAxis.z = zAxisZ;
        final Vector3 ringZ = zAxis.scl(radiusV * 0.5f);
        final Vector3 innerXAxis = Palette2.tmpInnerXAxis;
        innerXAxis.x = x;
        innerXAxis.y = 0;
        innerXAxis.z = 0;
        innerXAxis.scl(0f);
        final Vector3 innerZAxis = Palette2.tmpInnerZAxis;
        innerZAxis.x = zAxisX;
        innerZAxis.y = zAxisY;
        innerZAxis.z = zAxisZ;
        innerZAxis.scl(0f);
        final MotionState2 inner = Palette2.tmpInnerVertex.setVectors(null, null);
        inner.hasDirection = true;
        inner.hasPosition = true;
        inner.hasOffset = true;
        inner.offset.x = 0.5f;
        inner.offset.y = 0.5f;
        inner.position.x = 0;
        inner.position.y = yStart;
        inner.position.z = 0;
        inner.direction.x = 0;
        inner.direction.y = yEnd;
        inner.direction.z = 0;
        final MotionState2 outer = Palette2.tmpOuterVertex.setVectors(null, null);
        outer.hasDirection = true;
        outer.hasPosition = true;
        outer.hasOffset = true;
        outer.offset.x = 0.5f;
        outer.offset.y = 0.5f;
        outer.position.x = 0;
        outer.position.y = yStart;
        outer.position.z = 0;
        outer.direction.x = 0;
        outer.direction.y = yEnd;
        outer.direction.z = 0;
        // The center is added before the loop, while outer still holds the start position.
        final short indexCenter = tb.addVertex(outer);
        short indexPrev = 0;
        for (int i = 0; i <= pointCount; i++) {
            final float angle = angleStop * i + angleStart;
            final float cos = MathUtils.cos(angle);
            final float sin = MathUtils.sin(angle);
            // Reset on each pass because add accumulates into position.
            outer.position.x = 0;
            outer.position.y = yStart;
            outer.position.z = 0;
            outer.position.add(ringX.x * cos + ringZ.x * sin, ringX.y * cos + ringZ.y * sin, ringX.z * cos + ringZ.z * sin);
            // Maps the unit circle into 0..1, e.g. angle 0 gives (1, 0.5); the center keeps (0.5,
            // 0.5).
            outer.offset.x = cos * 0.5f + 0.5f;
            outer.offset.y = sin * 0.5f + 0.5f;
            final short indexNext = tb.addVertex(outer);
            // The first rim vertex only seeds indexPrev, so pointCount triangles come from
            // pointCount + 1 rim vertices.
            if (i != 0) {
                tb.addTriangle(indexNext, indexPrev, indexCenter);
            }
            indexPrev = indexNext;
        }
    }
}
