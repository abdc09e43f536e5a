package app.ui;

/**
 * A residue decoder (TileRenderer2, NonZeroCompactor). The code doesn't give this class: its
 * plainest form from its subclasses. compactNonZero is the entry a packet is decoded through; it
 * hands on to renderMulti unless a subclass decodes otherwise.
 */
public abstract class ResidueBase {
    public abstract int renderMulti(DecodePacket packet, Object vb, float[][] pcmf, int[] nonZero, int ch);

    public int compactNonZero(DecodePacket packet, Object vb, float[][] pcmf, int[] nonZero, int ch) {
        return renderMulti(packet, vb, pcmf, nonZero, ch);
    }
}
