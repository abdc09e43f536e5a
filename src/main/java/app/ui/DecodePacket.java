package app.ui;

/**
 * One audio packet as the residue decoders read it (TileRenderer2, NonZeroCompactor): its bit
 * reader. The code doesn't give this class; these are the members its callers use.
 */
public final class DecodePacket {
    public BitReader2 bits;

    public DecodePacket(BitReader2 bits) {
        this.bits = bits;
    }
}
