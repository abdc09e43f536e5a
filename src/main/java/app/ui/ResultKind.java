package app.ui;

/**
 * The battle's lasting field condition (Battle.stage): none, or one of seven kinds that last some
 * turns. ResultApplier sets it, counts how often it repeats (Battle.tally) and tells the change;
 * the battle view hears of it (BattleViewBase.onInput). The code names the kinds only by number.
 */
public enum ResultKind {
    EMPTY,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN;

    public static final ResultKind[] VALUES = values();
    /** StateMapping numbers six of the kinds by these names. */
    public static final ResultKind[] KINDS = VALUES;
    public static final ResultKind KIND_1 = ONE;
    public static final ResultKind KIND_2 = TWO;
    public static final ResultKind KIND_3 = THREE;
    public static final ResultKind KIND_4 = FOUR;
    public static final ResultKind KIND_5 = FIVE;
    public static final ResultKind KIND_6 = SIX;
    /** TagType's class setup names the no-condition kind so. */
    public static final ResultKind DEFAULT = EMPTY;
    /** Opcode0DEffect's kind that also tells of the HP change (text 396); the code doesn't give which: the first one. */
    public static final ResultKind MEDICINE = ONE;

    public final int index = ordinal();
    public final byte code = (byte) ordinal();
    /** The stage's mode, by which ModeDelegator picks a move's animation; the code names the modes it
     *  tests (in their first-use order) and no value for them, and nothing sets it: NONE, the default. */
    public Mode mode = Mode.NONE;

    public enum Mode {
        COLOR_SHIFT_2, COLOR_SHIFT_3, COLOR_SHIFT_1, PALETTE_DRIFT_3, PALETTE_DRIFT_2, PALETTE_DRIFT_1,
        CHAIN_DARK_12_3, CHAIN_DARK_12_2, CHAIN_DARK_3, NONE
    }
}
