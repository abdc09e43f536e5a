package app.ui;

public final class Helpers {
    public static final Vec3 UNIT = (new Vec3()).setToUnit();
    public static final Vec3 OFFSET_A = new Vec3(3.0F, 3.08F, 4.0F);
    public static final Vec3 OFFSET_B = new Vec3(5.0F, 3.08F, 1.0F);
    public static final Vec3 OFFSET_C = new Vec3(3.0F, 3.08F, 4.0F);
    public static final Vec3 OFFSET_D = new Vec3(5.0F, 3.08F, 1.0F);

    private Helpers() {
    }

    /**
     * An empty bag returns a copy of UNIT. Null entries are skipped but still counted, so they
     * pull the average toward the origin.
     */
    public static Vec3 averagePosition(Bag units) {
        if (units.size < 1) {
            Vec3 unit = UNIT;
            return MathUtil3.copyOf(unit, unit);
        } else {
            Vec3 sum = new Vec3();
            int count;

            for(int i = 0; i < (count = units.size); ++i) {
                if (units.get(i) != null) {
                    Vec3 position = ((GameUnit) units.get(i)).getPosition();
                    sum.add(position.x, position.y, position.z);
                }
            }

            // Divides by the total size. For example, two units at x=4 plus one null give 8/3.
            return sum.scale(1.0F / count);
        }
    }
}
