/*
 * Defines token types by byte code and fills byCode with 13 of them, covering codes -2 to 6 and 10
 * to 13; codes 7 to 9 have no entry.
 */
package app.ui;

import java.util.stream.Stream;

public final class TokenType {
    public static final TokenType INVALID = new TokenType((byte) -2);
    public static final TokenType NONE = new TokenType((byte) 0);
    public static final TokenType LAST = new TokenType((byte) 13);
    public static final IntMap byCode;
    public final byte code;

    public TokenType(byte b) {
        this.code = b;
    }

    static {

        // INVALID, NONE and LAST are set before this block runs because static fields initialize
        // in text order, so the map holds those same instances.
        TokenType[] values = {INVALID, new TokenType((byte) -1), NONE,
                new TokenType((byte) 1), new TokenType((byte) 2),
                new TokenType((byte) 3), new TokenType((byte) 4),
                new TokenType((byte) 5), new TokenType((byte) 6),
                new TokenType((byte) 10), new TokenType((byte) 11),
                new TokenType((byte) 12), LAST};

        byCode = new IntMap();
        Stream.of(values.clone()).forEach(tokenType -> byCode.put(tokenType.code, tokenType));
    }
}
