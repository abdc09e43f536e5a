package app.ui;

/**
 * Results of a login attempt: the login server sends one as a code byte (AuthStage), and the
 * client sets BAD_PACKET itself when a frame fails its check. kind says what follows the code:
 * 0 nothing, 1 a token, 2 or 3 an int.
 */
public enum AuthType {
    DEFAULT(0, 0),
    FULL(1, 0),
    HALF(2, 0),
    BAD_PACKET(-1, 0),
    ;

    public static final IntMap BY_CODE = new IntMap();
    public final byte code;
    public final int kind;

    AuthType(int code, int kind) {
        this.code = (byte) code;
        this.kind = kind;
    }

    static {
        for (AuthType type : values()) {
            if (type.code > 0) {
                BY_CODE.put(type.code, type);
            }
        }
    }
}
