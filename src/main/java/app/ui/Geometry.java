/*
 * Static helpers for two intersection tests: a slab test of a ray against an axis-aligned box
 * given by its center and full size, and a 2D segment-segment test that writes the crossing point
 * into a caller's vector. Neither method allocates or keeps state between calls. ORIGIN is a
 * single shared Vector3 created in the static block, so any caller that mutates it changes it for
 * every other user.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public final class Geometry {
    private Geometry() {}

    public static final Vector3 ORIGIN;

    static {
        new Vector3();
        new Vector3();
        ORIGIN = new Vector3();
        new Transform();
        new Transform();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Plane(new Vector3(), 0.0f);
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
        new Vector3();
    }

    public static boolean intersectsBox(Ray ray, Vector3 boxCenter, Vector3 boxSize) {
        // Reciprocals of the direction components, so each slab bound below is one multiply; a
        // zero component gives an infinite factor under IEEE float rules.
        float f = 1f / ray.direction.x;
        float f1 = 1f / ray.direction.y;
        float f2 = 1f / ray.direction.z;
        // Entry and exit distances along x for the faces at center ± half size; the swap below
        // orders them when the ray points toward -x.
        float tx1 = (boxCenter.x - boxSize.x * 0.5f - ray.origin.x) * f;
        float tx2 = (boxCenter.x + boxSize.x * 0.5f - ray.origin.x) * f;
        if (tx1 > tx2) {
            float t = tx2; tx2 = tx1; tx1 = t;
        }
        float ty1 = (boxCenter.y - boxSize.y * 0.5f - ray.origin.y) * f1;
        float ty2 = (boxCenter.y + boxSize.y * 0.5f - ray.origin.y) * f1;
        if (ty1 > ty2) {
            float t = ty2; ty2 = ty1; ty1 = t;
        }
        float tz1 = (boxCenter.z - boxSize.z * 0.5f - ray.origin.z) * f2;
        float tz2 = (boxCenter.z + boxSize.z * 0.5f - ray.origin.z) * f2;
        if (tz1 > tz2) {
            float t = tz2; tz2 = tz1; tz1 = t;
        }
        // tMin is the latest slab entry and tMax the earliest exit; the ray hits when they overlap
        // and the exit is not behind the origin, so an origin inside the box counts as a hit.
        // Example: origin (0,0,0), direction (1,1,1), center (5,5,5), size 2 gives tMin 4 and tMax
        // 6, so the result is true.
        float tMin = Math.max(Math.max(tx1, ty1), tz1);
        float tMax = Math.min(Math.min(tx2, ty2), tz2);
        return tMax >= 0 && tMax >= tMin;
    }

    public static boolean segmentIntersection(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 out) {
        float x1 = p1.x, y1 = p1.y;
        float x2 = p2.x, y2 = p2.y;
        float x3 = p3.x, y3 = p3.y;
        float x4 = p4.x, y4 = p4.y;
        // denom is the 2D cross product of the two directions; zero means parallel or collinear
        // segments, and both return false without touching out.
        float denom = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
        if (denom != 0f) {
            float v12 = (x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3);
            float v34 = (x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3);
            // na and nb are the positions along p1→p2 and p3→p4; both must lie in [0,1], endpoints
            // included. Example: (0,0)-(2,2) against (0,2)-(2,0) gives denom -8, na = nb = 0.5,
            // and out becomes (1,1).
            float na = v34 / denom;
            float nb = v12 / denom;
            if (!(na < 0) && !(na > 1) && !(nb < 0) && !(nb > 1)) {
                float px = (x2 - x1) * na + x1;
                float py = (y2 - y1) * na + y1;
                out.x = px;
                out.y = py;
                return true;
            }
        }
        return false;
    }
}
