package app.ui;

import javazoom.jl.decoder.OutputBuffer;

/**
 * The 16-bit PCM one MP3 frame decodes to (AudioDecoder, Processor). The code doesn't give it; it
 * hands on to jlayer's OutputBuffer.
 */
public final class Output {
    public final OutputBuffer buffer;

    public Output(int channels) {
        this.buffer = new OutputBuffer(channels, false);
    }

    public byte[] getBuffer() {
        return this.buffer.getBuffer();
    }

    /** The bytes the frame wrote; the buffer then starts over for the next frame. */
    public int length() {
        return this.buffer.reset();
    }
}
