/*
 * Static lookup tables that map enum constants to small numbers: categoryIndex is keyed by each
 * Layer's id field and pocketIndex by each Category3 ordinal, and constants that are not listed
 * keep 0. Each assignment catches NoSuchFieldError, so a constant that is absent from the enum at
 * run time leaves its slot at 0 and class initialisation still completes.
 */
package app.ui;

public abstract class EnumIndexMaps2 {
    public static final int[] pocketIndex;
    public static final int[] categoryIndex;

    static {
        // The array is sized by the number of Layer values, so each listed id must be below that
        // count; an out-of-range id throws ArrayIndexOutOfBoundsException, which is not caught.
        categoryIndex = new int[((Layer[])Layer.VALUES.clone()).length];

        try {
            categoryIndex[Layer.LEVEL1.id] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            categoryIndex[Layer.LEVEL7.id] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            categoryIndex[Layer.LEVEL2.id] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            categoryIndex[Layer.LEVEL4.id] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            categoryIndex[Layer.LEVEL3.id] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // Sized by Category3.values(), so every ordinal is in range; for example, BALLS maps to 4
        // and an unlisted constant maps to 0.
        pocketIndex = new int[Category3.values().length];

        try {
            pocketIndex[Category3.MAIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.KEY_ITEMS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.MOVE_LEARNER_TOOLS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.BALLS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.BERRIES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.COSMETICS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.MEDICINE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            pocketIndex[Category3.BATTLE_ITEMS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
