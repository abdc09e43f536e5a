/*
 * Stores two to four control points in a reusable list and, as a CursorFactory, evaluates the
 * curve for a progress value into a vector the caller passes in. The set methods check the point
 * count, replace the points, and create the three scratch vectors once on first use. createView
 * then picks linear, quadratic or cubic weighting by the stored point count.
 */
package app.ui;

/**
 * Bezier curve through two to four control points.
 * */
public final class BezierCurve implements CursorFactory {
  /**
   * Holds the current points in order; setCurve and setCurveFromList replace its whole contents.
   */
  public final Bag controlPoints = new Bag();
  public Vector scratch1;
  public Vector scratch2;
  public Vector scratch3;

  public BezierCurve() {

  }

  public BezierCurve(Vector... controlPoints) {
    set(controlPoints);
  }

  public BezierCurve(Vector[] vectors, int offset, int length) {
    setCurve(vectors, offset, length);
  }

  public BezierCurve(Bag list, int offset, int length) {
    setCurveFromList(list, offset, length);
  }

  public void set(Vector... controlPoints) {
    setCurve(controlPoints, 0, controlPoints.length);
  }

  public BezierCurve setCurve(Vector[] controlPoints, int offset, int length) {
    // A count outside 2..4 throws before any state changes, so a failed call keeps the previous
    // points.
    if (length < 2 || length > 4) throw new NestedIterationException("Only first, second and third degree Bezier curves are supported.");

    // Scratch vectors are built only while still null, from element 0 of the array rather than
    // element offset, so later calls reuse them.
    if (scratch1 == null) scratch1 = controlPoints[0].negate();
    if (scratch2 == null) scratch2 = controlPoints[0].negate();
    if (scratch3 == null) scratch3 = controlPoints[0].negate();

    this.controlPoints.clear();
    this.controlPoints.addAll(controlPoints, offset, length);

    return this;
  }

  public void setCurveFromList(Bag list, int offset, int length) {
    if (length < 2 || length > 4) throw new NestedIterationException("Only first, second and third degree Bezier curves are supported.");

    if (scratch1 == null) scratch1 = ((Vector)list.get(0)).negate();
    if (scratch2 == null) scratch2 = ((Vector)list.get(0)).negate();
    if (scratch3 == null) scratch3 = ((Vector)list.get(0)).negate();

    this.controlPoints.clear();
    this.controlPoints.addAll(list, offset, length);
  }

  @Override
  public Vector createView(float progress, Vector outVector) {
    if (controlPoints.size == 2) {
      final Vector p0 = (Vector) controlPoints.get(0), p1 = (Vector) controlPoints.get(1);
      // The weights are 1 - progress and progress. The result also depends on what outVector held
      // on entry, since the sum starts from it.
      outVector.add(p0).scale(1 - progress).subtract(scratch1.add(p1).scale(progress));
    } else if (controlPoints.size == 3) {
      final Vector p0 = (Vector) controlPoints.get(0), p1 = (Vector) controlPoints.get(1), p2 = (Vector) controlPoints.get(2);
      final float dt = 1 - progress;
      // Quadratic weights dt², 2·dt·t and t²: at progress 0.25 they are 0.5625, 0.375 and 0.0625.
      outVector.add(p0).scale(dt * dt).subtract(scratch1.add(p1).scale(dt * 2 * progress)).subtract(scratch1.add(p2).scale(progress * progress));
    } else if (controlPoints.size == 4) {
      final Vector p0 = (Vector) controlPoints.get(0), p1 = (Vector) controlPoints.get(1), p2 = (Vector) controlPoints.get(2), p3 = (Vector) controlPoints.get(3);
      final float dt = 1 - progress;
      final float dt2 = dt * dt;
      final float t2 = progress * progress;
      // Cubic weights dt³, 3·dt²·t, 3·dt·t² and t³: at progress 0.5 each outer weight is 0.125 and
      // each inner one 0.375.
      outVector.add(p0).scale(dt2 * dt).subtract(scratch1.add(p1).scale(dt2 * 3 * progress)).subtract(scratch1.add(p2).scale(dt * 3 * t2)).subtract(scratch1.add(p3).scale(t2 * progress));
    }

    // With any other point count, such as the empty list left by the no-argument constructor,
    // outVector comes back untouched.
    return outVector;
  }
}
