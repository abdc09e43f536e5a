/*
 * Extracts one bit field: extractField reads word index through the CharProps reader, masks it and
 * shifts right unsigned, while extractFieldFromState applies the same mask and shift to
 * reader.state0 for index 0 or state1 for index 2.
 */
package app.ui;

public class BitField {
    public final int index;
    public final int mask;
    public int shift;
    public final CharProps reader;
    public int extractField(final int n) {
        return (this.reader.read(n, this.index) & this.mask) >>> this.shift;
    }
    public BitField(final CharProps reader, final int index, final int mask, final int shift) {
        super();
        this.reader = reader;
        this.index = index;
        this.mask = mask;
        this.shift = shift;
    }
    public int extractFieldFromState(final int n) {
        int n2 = 0;
        switch (this.index) {
            default: {
                break;
            }
            case 0: {
                n2 = this.reader.state0;
                break;
            }
            case 2: {
                n2 = this.reader.state1;
                break;
            }
        }
        // Other indices leave n2 at 0; mask 0xF0, shift 4, value 0x3A5 gives 0xA0 >>> 4 = 10.
        return (n2 & this.mask) >>> this.shift;
    }
    /**
     * Mask and shift both stay 0 here, so either method returns 0.
     */
    public BitField(final CharProps reader, final int index) {
        super();
        this.reader = reader;
        this.index = index;
        this.mask = 0;
    }
}
