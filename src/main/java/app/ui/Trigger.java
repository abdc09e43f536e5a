package app.ui;

// claimed by data
/**
 * When a badge or event applies: ALWAYS, or only inside the time window that section 16 of
 * data/data.pak registers for the trigger (Tracker). BadgeState calls it its owner, EntityQuery
 * its visibility, TimeWindow its schedule. The codes are the data pack's; the code names no
 * value for them, so they follow the order of the constants (see notes/data.md).
 */
public final class Trigger {
    public static final Trigger ALWAYS = new Trigger((byte) 0);
    public static final Trigger KIND_A = new Trigger((byte) 1);
    public static final Trigger KIND_B = new Trigger((byte) 2);
    public static final Trigger KIND_C = new Trigger((byte) 3);
    public static final Trigger[] VALUES = {ALWAYS, KIND_A, KIND_B, KIND_C};
    /** Trigger by its byte code. */
    public static final IntMap LOOKUP = new IntMap();

    public final byte code;

    static {
        for (Trigger trigger : VALUES) {
            LOOKUP.put(trigger.code, trigger);
        }
    }

    public Trigger(byte code) {
        this.code = code;
    }

    /** Null for a code that names no trigger. */
    public static Trigger fromCode(byte code) {
        return (Trigger) LOOKUP.get(code);
    }
}
