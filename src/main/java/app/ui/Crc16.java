package app.ui;

public final class Crc16 {
    public short crc;
    /**
     * Feeds the low i2 bits of i, highest first; i2 must be at least 1.
     */
    public final void feedBits(final int i, final int i2) {
        int bit = 1 << i2 - 1;
        do {
            final short s = this.crc;
            // shift in one bit, applying the 0x8005 polynomial when the top bit and the input bit differ
            if (((s & 0x8000) == 0) != ((i & bit) == 0)) {
                this.crc = (short) ((short) (s << 1) ^ 0x8005);
            } else {
                this.crc = (short) (s << 1);
            }
        } while ((bit >>>= 1) != 0);
    }
    /** FloatShader's name for feedBits. */
    public final void update(final int i, final int i2) {
        feedBits(i, i2);
    }
    public Crc16() {
        super();
        // The register starts at all ones.
        this.crc = -1;
    }
}
