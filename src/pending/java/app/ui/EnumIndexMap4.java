/*
 * Builds a static table the size of Phase.VALUES that maps position 0 to 1 and position 6 to 2,
 * leaving the other entries 0; each store ignores NoSuchFieldError.
 */
package app.ui;

public abstract class EnumIndexMap4 {
    public static final int[] indexMap = new int[Phase.VALUES.clone().length];

    static {
        try {
            Phase phase = Phase.START;
            indexMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Phase phase = Phase.START;
            indexMap[6] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
