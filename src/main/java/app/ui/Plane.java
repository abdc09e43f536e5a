/*
 * Plane stored as a unit normal and a distance, so a point p lies on it when normal·p + distance
 * is 0. It can be built from a normal and a distance, from a normal and a point, or from three
 * points. The side tests compute that sum and classify its sign.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.io.Serializable;

public final class Plane
    implements Serializable
{

    private static final long serialVersionUID = -1240652082930747866L;
    public final Vector3 normal;
    public float distance;

    public Plane()
    {
        normal = new Vector3();
        distance = 0.0F;
    }

    public Plane(Vector3 vector, float f)
    {
        normal = new Vector3();
        distance = 0.0F;
        // The normal is normalised, but the given distance is kept unchanged.
        normal.set(vector).nor();
        distance = f;
    }

    public Plane(Vector3 vector, Vector3 vector1)
    {
        normal = new Vector3();
        distance = 0.0F;
        normal.set(vector).nor();
        // Picks the distance so the given point evaluates to zero. For example, normal (0,1,0)
        // through (0,5,0) gives distance -5.
        distance = -normal.dot(vector1);
    }

    public Plane(Vector3 vector, Vector3 vector1, Vector3 vector2)
    {
        normal = new Vector3();
        distance = 0.0F;
        set(vector, vector1, vector2);
    }

    public final void set(Vector3 vector, Vector3 vector1, Vector3 vector2)
    {
        float f = vector.x;
        float f1 = vector.y;
        float f2 = vector.z;
        normal.x = f;
        normal.y = f1;
        normal.z = f2;
        // sub modifies normal in place and returns it, so v is normal itself and holds vector -
        // vector1.
        Vector3 v = normal.sub(vector1.x, vector1.y, vector1.z);
        float dx = vector1.x - vector2.x;
        float dy = vector1.y - vector2.y;
        float dz = vector1.z - vector2.z;
        // cross product of v with (vector1 - vector2)
        float cx = v.y * dz - v.z * dy;
        float cy = v.z * dx - v.x * dz;
        float cz = v.x * dy - v.y * dx;
        v.x = cx;
        v.y = cy;
        v.z = cz;
        v.nor();
        // normal now holds the normalised cross product, and this distance puts the first point on
        // the plane.
        distance = -vector.dot(normal);
    }

    public final PlaneSide sideOfPoint(Vector3 vector)
    {
        float f = normal.dot(vector) + distance;
        // The comparison is exact, so only a sum of exactly 0 counts as on the plane.
        if(f == 0.0F)
            return PlaneSide.OnPlane;
        return ((f < 0.0F) ? PlaneSide.Back : PlaneSide.Front);
    }

    public final PlaneSide sideOfCoords(float f, float f1, float f2)
    {
        // Same test as sideOfPoint, with the coordinates passed separately.
        float f3 = normal.x * f + normal.y * f1 + normal.z * f2 + distance;
        if(f3 == 0.0F)
            return PlaneSide.OnPlane;
        return ((f3 < 0.0F) ? PlaneSide.Back : PlaneSide.Front);
    }

    @Override
    public final String toString()
    {
        return normal.toString() + ", " + distance;
    }
}
