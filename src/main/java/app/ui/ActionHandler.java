/*
 * Declares four abstract operations over a BitReader and context: checksummed processing,
 * finishing, a readiness check and a two-buffer match.
 */
package app.ui;

public abstract class ActionHandler {
    public abstract void process(BitReader reader, Context2 context, Crc16 checksum) throws DecoderException;

    public abstract void finish(BitReader reader, Context2 context);

    public abstract boolean canAct(BitReader reader);

    public abstract boolean matches(int index, SampleBuffer first, SampleBuffer second);
}
