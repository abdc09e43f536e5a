/*
 * Fills four int tables once, at class initialization, keyed by enum position, where 0 means the
 * position has no case. Each write sits in its own try that catches NoSuchFieldError, so a missing
 * enum constant leaves only that entry at 0 instead of failing initialization. Other errors are
 * not caught, so an index past the end of an array stops the class from loading.
 */
package app.ui;

/**
 * Lookup tables from enum positions to switch case numbers.
 */
public abstract class EnumOrdinalMaps {
    /**
     * Each length follows its enum's VALUES array, so written indices must stay below that enum's
     * count of constants.
     */
    public static final int[] slotMap;
    public static final int[] kindMap;
    public static final int[] typeMap;
    public static final int[] stateMap;

    static {
        // ResultKind entries are keyed by each constant's index field: ONE through SEVEN get 1 to
        // 7, so the position of ResultKind.THREE holds 3.
        stateMap = new int[ResultKind.VALUES.clone().length];
        try {
            stateMap[ResultKind.ONE.index] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.TWO.index] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.THREE.index] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.FOUR.index] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.FIVE.index] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.SIX.index] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            stateMap[ResultKind.SEVEN.index] = 7;
        } catch (NoSuchFieldError ignored) {}

        // SkillKind entries use fixed positions, and each block reads SkillKind.TYPE_0 first, so
        // only that read can raise NoSuchFieldError. Position 3 maps to 1 and positions 0, 1, 2, 4
        // and 5 map to 2 through 6, which needs at least six constants.
        typeMap = new int[SkillKind.VALUES.clone().length];
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SkillKind kind = SkillKind.TYPE_0;
            typeMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        // Category positions 0, 1 and 2 map to 1, 2 and 3; each block first reads
        // Category.REGISTRY.
        kindMap = new int[Category.VALUES.clone().length];
        try {
            CategoryRegistry registry = Category.REGISTRY;
            kindMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CategoryRegistry registry = Category.REGISTRY;
            kindMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            CategoryRegistry registry = Category.REGISTRY;
            kindMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // EffectKind positions map out of order, for example position 14 to 9 and position 1 to 1.
        // Positions 0, 2, 5, 7, 12 and 13 stay 0, and writing index 14 needs at least fifteen
        // constants.
        slotMap = new int[EffectKind.VALUES.clone().length];
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[11] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[9] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[10] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[8] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[3] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            EffectKind kind = EffectKind.BASE;
            slotMap[14] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
