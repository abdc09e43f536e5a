package app.ui;

import javazoom.jl.decoder.SynthesisFilter;

/**
 * One channel's 32 subband samples of the MP3 decoder copy; drain turns them into PCM in the
 * output. The code doesn't give it; the synthesis hands on to jlayer's SynthesisFilter.
 */
public final class SampleBuffer {
    /** Full scale of the 16-bit output. */
    public static final float SCALE = 32700.0F;

    public final float[] samples = new float[32];
    /** The same array under the name the layer II subbands (ChannelDecoder, FloatShader) write it by. */
    public final float[] values = samples;
    public final SynthesisFilter filter;

    public SampleBuffer(int channel) {
        this.filter = new SynthesisFilter(channel, SCALE, null);
    }

    public void drain(Output output) {
        this.filter.input_samples(this.samples);
        this.filter.calculate_pcm_samples(output.buffer);
    }
}
