package app.ui;

public final class BitFlags2 {

    public final int minLevel;
    public final int maxLevel;
    public final long bits;
    /**
     * As a broker/market stack (SlotData.items): price and listed quantity. Which of the two ints
     * is which is not in the code: the first is taken as the price (judgement).
     */
    public final int price;
    public final int quantity;

    public BitFlags2(final int min,
              final int max,
              final long bits) {
        this.minLevel = min;
        this.maxLevel = max;
        this.bits = bits;
        this.price = min;
        this.quantity = max;
    }

    /**
     * A bit index of 64 or more wraps modulo 64, because Java masks long shift counts.
     */
    public final boolean hasBit(byte bit) {
        return (bits & (1L << bit)) != 0;
    }
}
