package app.ui;

import javazoom.jl.decoder.LayerIIIDecoder;

/**
 * Processor's layer III frame decoder. The code doesn't give it; decoding hands on to jlayer's
 * LayerIIIDecoder, built once like the other stages.
 */
public final class StageThree implements Stage2 {
    public final LayerIIIDecoder decoder;

    public StageThree(BitReader context, Context2 config, SampleBuffer bufferA, SampleBuffer bufferB, Output output) {
        this.decoder = new LayerIIIDecoder(context.stream, config.header, bufferA.filter, bufferB == null ? null : bufferB.filter, output.buffer, 0);
    }

    @Override
    public void execute() {
        this.decoder.decodeFrame();
    }
}
