package app.ui;

// claimed by data
/**
 * When a badge or event applies: ALWAYS, or only inside the time window that section 16 of
 * data/data.pak registers for it (Tracker). BadgeState keeps it as its owner, EntityQuery
 * tests it as the badge's visibility, and DataPakLoader calls it a trigger (the world's map
 * triggers are another class). The codes are the data pack's; the code names no value for
 * them, so they follow the order of the constants (see notes/data.md).
 */
public final class Schedule {
    public static final Schedule ALWAYS = new Schedule((byte) 0);
    public static final Schedule KIND_A = new Schedule((byte) 1);
    public static final Schedule KIND_B = new Schedule((byte) 2);
    public static final Schedule KIND_C = new Schedule((byte) 3);
    public static final Schedule[] VALUES = {ALWAYS, KIND_A, KIND_B, KIND_C};
    // ActivityRule's names of the three timed kinds, in the order it first uses them (no code says more).
    public static final Schedule GENERAL = KIND_A, INVENTORY = KIND_B, PROGRESS = KIND_C;
    /** Schedule by its byte code. */
    public static final IntMap LOOKUP = new IntMap();

    public final byte code;

    static {
        for (Schedule schedule : VALUES) {
            LOOKUP.put(schedule.code, schedule);
        }
    }

    public Schedule(byte code) {
        this.code = code;
    }

    /** Null for a code that names no schedule. */
    public static Schedule fromCode(byte code) {
        return (Schedule) LOOKUP.get(code);
    }
}
