package app.ui;

import javazoom.jl.decoder.LayerIIDecoder;

/**
 * Processor's layer II frame decoder. The code doesn't give it; the fields are the ones Processor
 * sets, and decoding hands on to jlayer's LayerIIDecoder.
 */
public final class StageTwo implements Stage2 {
    public BitReader context;
    public Context2 config;
    public SampleBuffer bufferA;
    public SampleBuffer bufferB;
    public Output output;
    /** Which channels to decode (0 both). */
    public int position;

    @Override
    public void execute() throws Exception {
        LayerIIDecoder decoder = new LayerIIDecoder();
        decoder.create(this.context.stream, this.config.header, this.bufferA.filter, this.bufferB == null ? null : this.bufferB.filter, this.output.buffer, this.position);
        decoder.decodeFrame();
    }
}
