/*
 * Pairs a long with a length code. The one-argument constructor derives the code from the value's
 * size, while parse and the two-argument constructor always set it to 7.
 */
package app.ui;

import java.math.BigDecimal;

public final class LongCode {
    public final long value;
    public final int lengthCode;

    public LongCode(long value) {
        this.value = value;
        this.lengthCode = codeFor(value);
    }

    public LongCode(long value, int unused) {
        this.value = value;
        this.lengthCode = 7;
    }

    public static LongCode parse(String text) {
        BigDecimal decimal = new BigDecimal(text);
        // Only whole non-negative decimals up to Long.MAX_VALUE pass: "12.0" has scale 1 and
        // throws, while "1E2" has scale -2 and yields 100.
        if (decimal.scale() <= 0 && decimal.compareTo(BigDecimal.ZERO) >= 0 && decimal.compareTo(BigDecimal.valueOf(9223372036854775807L)) <= 0) {
            return new LongCode(decimal.longValueExact(), 0);
        } else {
            throw new IllegalArgumentException("The unit constant value is not a valid non-negative long integer.");
        }
    }

    /**
     * 1–127 gives 2, 128–191 gives 3, 192–255 gives 4, 256–511 gives 5, 512–51199 gives 6, and
     * anything larger gives 8; zero or a negative value throws.
     */
    public static int codeFor(long value) {
        if (value > 0L) {
            if (value < 128L) {
                return 2;
            } else if (value < 192L) {
                return 3;
            } else if (value < 256L) {
                return 4;
            } else if (value < 512L) {
                return 5;
            } else if (value < 51200L) {
                return 6;
            } else {
                return 8;
            }
        } else {
            throw new AssertionError("fMatch must have a positive value");
        }
    }

    /**
     * Subtracts the 51200 threshold of code 8, so 51300 gives 100.
     */
    public final int offsetValue() {
        assert this.lengthCode == 8;
        return (int)this.value - 51200;
    }
}
