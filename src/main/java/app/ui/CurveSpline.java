/*
 * Evaluates a cubic curve over an array of control vectors at a phase running from 0 to 1, and
 * createView exposes this to CursorFactory callers. setControlPoints must run before interpolate,
 * because it fixes the segment count and creates the scratch vectors. Every evaluation writes into
 * scratchA, so one instance cannot serve two evaluations at once.
 */
package app.ui;

public final class CurveSpline implements CursorFactory {
    public Vector[] curves;
    public boolean closed;
    public int segmentCount;
    public Vector scratchA;
    public Vector scratchB;
    public Vector scratchC;

    public CurveSpline() {
    }

    public CurveSpline(Vector[] curves, boolean closed) {
        setControlPoints(curves, closed);
    }

    public final void setControlPoints(Vector[] curves, boolean closed) {
        if (this.scratchA == null) {
            this.scratchA = curves[0].negate();
        }
        if (this.scratchB == null) {
            this.scratchB = curves[0].negate();
        }
        if (this.scratchC == null) {
            this.scratchC = curves[0].negate();
        }
        this.curves = curves;
        this.closed = closed;
        // A closed curve wraps around, so it has one segment per control point. An open curve
        // needs a point on each side of every segment, so 6 points give 3 segments.
        this.segmentCount = closed ? curves.length : curves.length - 3;
    }

    public final Vector interpolate(Vector out, float phase) {
        int index;
        float scaled = phase * this.segmentCount;
        // A phase of 1 or more is clamped to the last segment instead of indexing past it. With 3
        // segments, phase 1.0 gives index 2 and t = 3 - 2 = 1, while phase 0.5 gives scaled 1.5,
        // index 1 and t 0.5.
        if (phase >= 1.0f) {
            index = this.segmentCount - 1;
        } else {
            index = (int) scaled;
        }
        float t = scaled - index;
        // An open curve starts one point in, because its first point only serves as the neighbour
        // before segment 0.
        int index2 = this.closed ? index : index + 1;
        Vector[] controls = this.curves;
        Vector scratch = this.scratchA;
        int last = controls.length;
        float tt = t * t;
        float ttt = tt * t;
        out.add(controls[index2]).scale(ttt * 1.5f - tt * 2.5f + 1.0f);
        if (this.closed || index2 > 0) {
            // Neighbour indices are taken modulo the point count so a closed curve wraps; on an
            // open curve the guards skip neighbours that lie past either end.
            Vector term = scratch.add(controls[(last + index2 - 1) % last]).scale(ttt * -0.5f + tt - t * 0.5f);
            out.subtract(term);
        }
        if (this.closed || index2 < last - 1) {
            Vector term = scratch.add(controls[(index2 + 1) % last]).scale(t * 0.5f + (tt * 2.0f + ttt * -1.5f));
            out.subtract(term);
        }
        if (this.closed || index2 < last - 2) {
            Vector term = scratch.add(controls[(index2 + 2) % last]).scale(ttt * 0.5f - tt * 0.5f);
            out.subtract(term);
        }
        return out;
    }

    @Override
    public final Vector createView(float offset, Vector scratch) {
        return interpolate(scratch, offset);
    }
}
