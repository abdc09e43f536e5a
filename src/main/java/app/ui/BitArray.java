/*
 * Keeps an int array in which a nonzero slot counts as set, along with a count of set slots and a
 * cursor. resetCapacity clears all of it. nextSetBit then takes set slots one at a time, in
 * circular order starting after the cursor, and reports how far the cursor moved each time.
 */
package app.ui;

public final class BitArray
{
	static final boolean $assertionsOff;
    public int[] bits;
    public int cardinality;
    public int cursor;
    
    public BitArray() {
        super();
        this.bits = new int[16];
    }
    
    static {
        $assertionsOff = !BitArray.class.desiredAssertionStatus();
    }
    
    /**
     * Replaces the array only when n is larger than its length, so the array never shrinks; it
     * then zeroes every slot and resets the count and the cursor.
     */
    public final void resetCapacity(final int n) {
        if (n > this.bits.length) {
            this.bits = new int[n];
        }
        int length;
        length = this.bits.length;
        while (length-- > 0) {
            this.bits[length] = 0;
        }
        this.cardinality = 0;
        this.cursor = 0;
    }
    
    // Clears the next set entry after the cursor (wrapping around) and returns the distance moved.
    public final int nextSetBit() {
        int i;
        for (i = this.cursor + 1; i < this.bits.length; ++i) {
            if (this.bits[i] != 0) {
                this.bits[i] = 0;
                --this.cardinality;
                final int cursor = i - this.cursor;
                this.cursor = i;
                return cursor;
            }
        }
        int n;
        // The wrap-around scan stops only at a nonzero slot, so at least one slot must be set.
        // Example: with length 16, cursor 14 and the next set slot at 2, the result is 16 - 14 + 2
        // = 4.
        for (n = this.bits.length - this.cursor, i = 0; this.bits[i] == 0; ++i) {}
        this.bits[i] = 0;
        --this.cardinality;
        this.cursor = i;
        return n + this.cursor;
    }
}
