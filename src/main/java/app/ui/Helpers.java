/*
 * Static vector helpers; averagePosition gives the mean position of the units in a Bag.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class Helpers {
    public static final Vector3 UNIT = (new Vector3()).nor();
    public static final Vector3 OFFSET_A = new Vector3(3.0F, 3.08F, 4.0F);
    public static final Vector3 OFFSET_B = new Vector3(5.0F, 3.08F, 1.0F);
    public static final Vector3 OFFSET_C = new Vector3(3.0F, 3.08F, 4.0F);
    public static final Vector3 OFFSET_D = new Vector3(5.0F, 3.08F, 1.0F);

    private Helpers() {
    }

    /**
     * For an empty bag it returns MathUtil3.copyOf of UNIT. Otherwise it sums the positions of the
     * non-null entries and scales the sum by 1/size, so units at (0,0,0) and (2,4,6) give (1,2,3).
     */
    public static Vector3 averagePosition(Bag units) {
        if (units.size < 1) {
            Vector3 unit = UNIT;
            return MathUtil3.copyOf(unit, unit);
        } else {
            Vector3 sum = new Vector3();
            int count;

            for(int i = 0; i < (count = units.size); ++i) {
                if (units.get(i) != null) {
                    Vector3 position = ((Unit) units.get(i)).getPosition();
                    sum.add(position.x, position.y, position.z);
                }
            }

            return sum.scl(1.0F / count);
        }
    }
}
