package app.ui;

/**
 * A rule set of a battle (Battle.routine): the tier a species stands in (RuleTable gives each
 * definition one, DEFAULT when the table names none, and the set of rule sets that list it), the
 * preset a duel challenge offers (DuelConfirmDialog; CUSTOM opens the manual controls) and the
 * mode a matchmaking record or broker search names. The code gives neither the wire codes nor the
 * text ids nor the required levels: the code is the ordinal, nameId is -1 (no text) and every rule
 * set is open from level 0 until those values are known.
 */
public enum RoutineKind {
    NONE,
    DEFAULT,
    STYLE_1,
    STYLE_2,
    STYLE_3,
    STYLE_4,
    STYLE_5,
    STYLE_6,
    STYLE_7,
    STYLE_8,
    STYLE_9,
    STYLE_10,
    STYLE_11,
    STYLE_12,
    STYLE_13,
    STYLE_14,
    CUSTOM;

    public static final RoutineKind[] VALUES = values();
    public static final RoutineKind[] ALL = VALUES;

    public final byte code = (byte) ordinal();
    public final int nameId = -1;
    public final byte requiredLevel = 0;
    /** A rule set the duel dialog keeps when the preset falls back (its rule combo is left alone); the code marks none so. */
    public final boolean fixed = false;
    /** A FALLBACK rule set is open to every species (Definition.isAllowed); the code marks none so. */
    public final Sentinel sentinel = Sentinel.DEFAULT;
    /** Rule sets that admit a species' own tier when the set is not listed explicitly; the code names no pair. */
    public static final java.util.HashMap RELATED = new java.util.HashMap();
    public static final RoutineKind[] EMPTY = new RoutineKind[0];

    public final String getLabel() {
        return nameId < 0 ? name() : Text.get(nameId);
    }

    /** A rule set the client knows how to offer; the default tier is a species' fallback, not a choice. */
    public final boolean isSupported() {
        return this != DEFAULT;
    }

    /** The code marks no rule set as hidden from the duel dialog's list. */
    public final boolean isVisible() {
        return true;
    }

    /**
     * Whether a reduced text style (TextStyle2.toFallback) keeps this rule set. The code does not say
     * which ones do; until it is known none is kept and the fallback takes DEFAULT.
     */
    public final boolean isFallbackSafe() {
        return this == DEFAULT;
    }

    /** RuleTable lists the species of every rule set it carries, so each set is decided by that list. */
    public final boolean usesExplicitSet() {
        return true;
    }

    public static RoutineKind fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, RoutineKind.class, code);
    }

    /** The battle-start packet names the rule set by a short; an id that names none is bad data. */
    public static RoutineKind fromCode(short id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : Lookups.require(null, RoutineKind.class, id);
    }

    public static RoutineKind fromByte(byte code) {
        return fromCode(code);
    }

    /** The rule set with this id, or null for an id that names none (SchemaReader falls back then). */
    public static RoutineKind fromId(short id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : null;
    }
}
