package app.ui;

/**
 * A fixed set of kinds, each with a wire byte code and an index.
 */
public final class ShaderKind {

    public static final ShaderKind IDLE;
    public static final ShaderKind WALKING;
    public static final ShaderKind RUNNING;
    public static final ShaderKind JUMPING;
    public static final ShaderKind FALLING;
    public static final ShaderKind LANDING;
    public static final ShaderKind SWIMMING;
    public static final ShaderKind CLIMBING;
    public static final ShaderKind FLYING;
    public static final ShaderKind GLIDING;
    public static final ShaderKind DEAD;
    public static final ShaderKind[] ALL_VALUES;

    public static final IntMap codeRegistry = new IntMap();

    static {
        // Codes run 0x00 to 0x12 in step with the index; DEAD breaks the pattern with code 0x7F
        // but index 19.
        IDLE = new ShaderKind((byte) 0x00, 0);
        WALKING = new ShaderKind((byte) 0x01, 1);
        RUNNING = new ShaderKind((byte) 0x02, 2);
        JUMPING = new ShaderKind((byte) 0x03, 3);
        // Unnamed kinds are still built and registered, so their codes resolve through fromCode.
        ShaderKind kind4 = new ShaderKind((byte) 0x04, 4);
        FALLING = new ShaderKind((byte) 0x05, 5);
        LANDING = new ShaderKind((byte) 0x06, 6);
        SWIMMING = new ShaderKind((byte) 0x07, 7);
        ShaderKind kind8 = new ShaderKind((byte) 0x08, 8);
        ShaderKind kind9 = new ShaderKind((byte) 0x09, 9);
        ShaderKind kind10 = new ShaderKind((byte) 0x0a, 10);
        CLIMBING = new ShaderKind((byte) 0x0b, 11);
        ShaderKind kind12 = new ShaderKind((byte) 0x0c, 12);
        FLYING = new ShaderKind((byte) 0x0d, 13);
        ShaderKind kind14 = new ShaderKind((byte) 0x0e, 14);
        GLIDING = new ShaderKind((byte) 0x0f, 15);
        ShaderKind kind16 = new ShaderKind((byte) 0x10, 16);
        ShaderKind kind17 = new ShaderKind((byte) 0x11, 17);
        ShaderKind kind18 = new ShaderKind((byte) 0x12, 18);
        DEAD = new ShaderKind((byte) 0x7F, 19);
        // Order here must match each entry's index, because index is the position in this array.
        ALL_VALUES = new ShaderKind[]{
            IDLE,
            WALKING,
            RUNNING,
            JUMPING,
            kind4,
            FALLING,
            LANDING,
            SWIMMING,
            kind8,
            kind9,
            kind10,
            CLIMBING,
            kind12,
            FLYING,
            kind14,
            GLIDING,
            kind16,
            kind17,
            kind18,
            DEAD,
        };

        // Registry is keyed by code, so two entries sharing a code would leave only the later one.
        for (ShaderKind entry : ALL_VALUES.clone()) {
            codeRegistry.put(entry.code, entry);
        }
    }

    public final int index;
    public final byte code;

    public ShaderKind(byte code, int index) {
        this.index = index;
        this.code = code;
    }

    /**
     * Looks up a kind by wire code; the registry result, which may be absent, is passed through
     * Lookups.require.
     */
    public static ShaderKind fromCode(byte code) {
        final ShaderKind result = (ShaderKind) codeRegistry.get(code);
        return (ShaderKind) Lookups.require(result, ShaderKind.class, code);
    }
}
