package app.ui;

/**
 * The literal coder of an LZMA encoder (EncoderState.slotCoder): one LiteralEncoder per context,
 * picked by the top contextBits of the previous byte and the low position bits that
 * literalPosMask keeps. The code doesn't give the class; EncoderState hands it only lc, so no
 * position bits take part (literalPosMask 0) and there are 1 << lc subcoders.
 */
public final class LzmaEncoder {
    public final EncoderState encoder;
    /** encoder under the name LiteralEncoder reads it by. */
    public final EncoderState SectionSize;
    public final int contextBits;
    public final int literalPosMask;
    public final LiteralEncoder[] subcoders;

    public LzmaEncoder(EncoderState encoder, int contextBits) {
        this.encoder = encoder;
        this.SectionSize = encoder;
        this.contextBits = contextBits;
        this.literalPosMask = 0;
        this.subcoders = new LiteralEncoder[1 << contextBits];
        for (int i = 0; i < this.subcoders.length; i++) {
            this.subcoders[i] = new LiteralEncoder(this);
        }
    }
}
