package app.ui;

/**
 * Packs and advances cell values whose low byte is either a plain digit below 0xC0 or an escape
 * code from 0xC0 to 0xFF.
 */
public abstract class CellCodec {

    /**
     * Whether the low byte of this value is an escape code
     * Range is [0xC0, 0xFF]
     */
    public static boolean isEscape(int value) {
        return (value & 0xFF) >= 192;
    }

    /**
     * Whether <code>isEscape(value)</code> holds and the low nibble equals <code>key</code>
     */
    public static boolean isEscapeOf(int value, int key) {
        return isEscape(value) && (value & 0x0F) == key;
    }

    /** Expand a value that is not an escape code */
    public static long expandLow(int value) {
        assert (value & 0xFF) < 192;
        // Spreads the three byte fields apart, for example 0x12340056 becomes 0x1234000000005600.
        // Each field gains free space below it.
        return ((long) (value & 0xFFFF0000) << 32) |
               ((long) (value & 0xFF00) << 16) |
               ((long) value & 0x000000FF) << 8;
    }

    /** Expand a value, escape codes included */
    public static long expandHigh(int value) {
        int low = value & 0xFF;
        if(low < 0xC0)
            return
                ((long) (value & 0xFFFF0000) << 32) |
                ((long) (value & 0xFF00) << 16) |
                ((long) value & 0x000000FF) << 8;

        int code = value & 0x0F;
        // Clears the low byte and keeps the upper 24 bits. The escape code itself is not carried
        // into the result.
        value -= low;
        if(code == 0x01) {
            // Code 0x01 puts the value in the high word and a fixed 0x05000500 pattern in the low
            // word.
            return (((long) value & 0xFFFFFFFFL) << 32) | 0x05000500L;
        }
        assert code == 0x02;
        return (long) value & 0xFFFFFFFFL;
    }

    /**
     *  Advance the packed state by the given value.
     *  Returns the new state, which has the same format.
     */
    public static long advance(int value, long state) {
        long high = state >>> 32;
        int low = (int) state;
        // Byte fields are stored offset by 2 so they stay in [2, 255]. The digit count is the
        // delta times the step size in the low 7 bits.
        int totalSteps = ((int) (high >> 8) & 0xFF) - 2 + (value - (low >> 8)) * (low & 0x7F);
        long result = (totalSteps % 254 + 2) << 8;
        int carry = totalSteps / 254;
        int next;
        // Bit 0x80 of the state selects base 251 with offset 4 for the second field instead of
        // base 254 with offset 2.
        if((low & 0x80) != 0) {
            // === Multiple of 251 ===
            int total = ((int) (high >> 16) & 0xFF) - 4 + carry;
            result |= (total % 251 + 4) << 16;
            next = total / 251;
        } else {
            // === Multiple of 254 ===
            int total = ((int) (high >> 16) & 0xFF) - 2 + carry;
            result |= (total % 254 + 2) << 16;
            next = total / 254;
        }
        // The overflow is added into the top byte. Bits past bit 63 are dropped.
        return ((result | ((high & 0xFF000000L) + ((long) next << 24))) << 32) | (state & 0xFFFFFFFFL);
    }
}
