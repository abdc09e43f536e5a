package app.ui;

public abstract class TypeIndexTable {

    /**
     * The table is sized from the enum's value count; any kind not listed keeps slot 0.
     */
    public static final int[] ordinalSlots = new int[SwitchKind.VALUES.clone().length];

    static {
        // Each assignment is guarded so that a missing enum constant leaves its slot at 0 instead
        // of failing class loading.
        try {
            ordinalSlots[SwitchKind.FIRST.index] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[SwitchKind.SECOND.index] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[SwitchKind.THIRD.index] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalSlots[SwitchKind.FOURTH.index] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
