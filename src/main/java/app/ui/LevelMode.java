/*
 * Fixed set of three level modes, each holding an int value and a matching byte code. The
 * constructor throws a RuntimeException for any code that differs from the value.
 */
package app.ui;

public final class LevelMode {
    public static final LevelMode ZERO;
    public static final LevelMode ONE;
    public static final LevelMode TWO;
    public static final LevelMode[] VALUES;
    public final int value;
    public final byte byteValue;

    public LevelMode(int ordinal, int code) {
        value     = ordinal;
        byteValue = (byte) code;

        // the code must match the ordinal value
        if (code != getValue()) {
            throw new RuntimeException();
        }
    }

    public final int getValue() {
        return value;
    }

    static {
        ZERO  = new LevelMode(0, 0);
        ONE   = new LevelMode(1, 1);
        TWO   = new LevelMode(2, 2);
        // ZERO, ONE and TWO sit at array indices equal to their values, so VALUES[v] maps a value
        // v back to its mode.
        VALUES = new LevelMode[] {
                ZERO,
                ONE,
                TWO,
        }.clone();
    }
}
