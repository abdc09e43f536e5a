package app.ui;

public final class DecodingInputStream extends AudioStreamBase {

    public Decoder stream;
    public Decoder pending;

    public DecodingInputStream(AudioOutput config, Source2 source) {
        super(config, source);
        // A disposed config leaves stream null, so the first read takes the reopen path.
        if (config.disabled) return;
        Decoder decoder = new Decoder(source.read());
        stream = decoder;
        initBuffer(decoder.getChannels(), 16, decoder.getSampleRate());
    }

    @Override
    public int read(byte[] b) {
        // A null stream means the input was parked or closed; reading then reopens the file
        // and resumes from the parked decoder.
        if (stream == null) {
            // Reopen, resuming from the parked decoder
            Decoder s = new Decoder(file.read(), pending);
            stream = s;
            StreamFormat state = s.state;
            initBuffer(state.buffer, 16, state.size);
            pending = null;
        }
        return stream.read(b, 0, b.length);
    }

    @Override
    public void close() {
        StreamUtils.closeQuietly(stream);
        pending = null;
        stream = null;
    }

    @Override
    public void park() {
        StreamUtils.closeQuietly(stream);
        // Keep the closed decoder so the next read can rebuild its state from it.
        pending = stream;
        stream = null;
    }
}
