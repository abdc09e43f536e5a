package app.ui;

// Each constant selects one 16-bit slot of a packed long, starting with the highest slot.
public enum SampleShift {
    SHORT_A(0),
    SHORT_B(1),
    SHORT_C(2),
    SHORT_D(3);

    public final int shift;
    public final long mask;

    SampleShift(final int slot) {
        // Example: slot 1 gives shift 32 and a mask covering bits 32 to 47.
        this.shift = 48 - (slot << 4);
        this.mask = -281474976710656L >>> (slot << 4);
    }

    public final int extract(final long packed) {
        // Masking before the unsigned shift keeps only one slot; values range over 0 to 65535.
        return (int) ((packed & this.mask) >>> this.shift);
    }
}
