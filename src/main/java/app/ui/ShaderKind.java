package app.ui;

/**
 * The kind of a battle action: what a side's slot does this turn. MoveEvent sends it with the
 * action (the payload that ShaderKindMap picks: a move with code and flags, an item with code,
 * stamp and flags, a party switch or a slot with code), TurnActionPacket brings the other sides'
 * choices back and DescriptorText tells them (a move, an item, the unit switched in, ...). Codes
 * run 0x00 to 0x12 in step with the index; DEAD breaks the pattern with code 0x7F but index 19.
 * Files name the kinds differently; the names without a place in the code are given the unnamed
 * codes in order (a guess the stand-in server must share).
 */
public enum ShaderKind {
    MOVE(0x00),
    ITEM(0x01),
    UNIT(0x02),
    JUMPING(0x03),
    WEATHER(0x04),
    FALLING(0x05),
    LANDING(0x06),
    SWIMMING(0x07),
    TERRAIN(0x08),
    FIELD(0x09),
    ENTRY(0x0a),
    CLIMBING(0x0b),
    ABILITY(0x0c),
    FLYING(0x0d),
    HIDDEN_POWER(0x0e),
    GLIDING(0x0f),
    CARD(0x10),
    KIND_17(0x11),
    KIND_18(0x12),
    DEAD(0x7F);

    /** The names MoveEvent, Battle and the battle screen use for the same kinds. */
    public static final ShaderKind IDLE = MOVE;
    public static final ShaderKind MARKED = MOVE;
    public static final ShaderKind NONE = MOVE;
    public static final ShaderKind DEFAULT = MOVE;
    public static final ShaderKind WALKING = ITEM;
    public static final ShaderKind ITEM_USE = ITEM;
    public static final ShaderKind RUNNING = UNIT;
    public static final ShaderKind NORMAL = UNIT;
    public static final ShaderKind SELECT = GLIDING;
    public static final ShaderKind RUN = JUMPING;
    public static final ShaderKind ESCAPE = JUMPING;
    public static final ShaderKind FORFEIT = WEATHER;
    public static final ShaderKind SWITCH = FALLING;
    public static final ShaderKind SHIFT = LANDING;
    public static final ShaderKind BALL = SWIMMING;
    public static final ShaderKind ROCK = TERRAIN;
    public static final ShaderKind BAIT = FIELD;

    public static final ShaderKind[] ALL_VALUES = values();

    public static final IntMap codeRegistry = new IntMap();

    static {
        // Registry is keyed by code, so two entries sharing a code would leave only the later one.
        for (ShaderKind entry : ALL_VALUES.clone()) {
            codeRegistry.put(entry.code, entry);
        }
    }

    public final int index = ordinal();
    public final byte code;

    ShaderKind(int code) {
        this.code = (byte) code;
    }

    /**
     * Looks up a kind by wire code; the registry result, which may be absent, is passed through
     * Lookups.require.
     */
    public static ShaderKind fromCode(byte code) {
        final ShaderKind result = (ShaderKind) codeRegistry.get(code);
        return Lookups.require(result, ShaderKind.class, code);
    }

    /** Null for a code that names no kind (SerializedEntry skips such a record). */
    public static ShaderKind fromId(byte code) {
        return (ShaderKind) codeRegistry.get(code);
    }
}
