package app.ui;

/** Bit counts FloorOneDecoder reads its fields by. The code doesn't give this class. */
public final class BitMath {
    private BitMath() {
    }

    /** The number of bits value takes, from its highest set bit: 0 gives 0, 1 gives 1, 7 gives 3, 8 gives 4; a negative value gives 0. */
    public static int ilog(int value) {
        return value <= 0 ? 0 : 32 - Integer.numberOfLeadingZeros(value);
    }
}
