package app.ui;

public final class Compressor {

    public final DecoderConfig config;

    /**
     * Compressor parameter header is exactly 1 byte.
     */
    public final byte[] header;

    /**
     * Automatically configures the compressor.
     *
     * @param config The configuration properties to use (cannot
     *                  be null)
     */
    public Compressor(final DecoderConfig config) {
        super();
        header = new byte[1];

        if (config.getMode() == 0){
            header[0] = 0;
        } else {
            // Buffer sizes under 4096 are raised to 4096 before the bit length is taken, so the
            // header byte has a fixed lower bound.
            final int exo = EncoderState.getDistSlot(Math.max(config.getBufferSize(), 4096) - 1) - 23;
            header[0] = (byte) exo;
        }
        // A clone is kept so later changes to the caller's config do not affect this compressor.
        this.config = (DecoderConfig) config.clone();
    }

    /**
     * Returns the parameter header bytes that will result from
     * this compressor configuration.
     *
     * @return Compressor header bytes
     */
    public final byte[] getHeader() {
        // Returns the internal array itself; a caller writing to it changes this compressor's
        // header.
        return header;
    }

    /**
     * Wraps the provided sink output buffer in an output stream
     * that matches the mode of this compressor configuration.
     *
     * @param sinkBuffer Sink output buffer to wrap
     * @param decoderState State passed on to the created stream
     * @return Wrapping output stream
     */
    public final SinkOutputStream wrap(final SinkOutputStream sinkBuffer, final BufferAllocator decoderState) {
        SinkOutputStream out;
        // This reads the mode field while the constructor used getMode(); both must agree for the
        // header to match the stream type.
        if (config.mode == 0) {
            out = new RawOutput(sinkBuffer, decoderState);
        } else {
            out = new DeflaterOutput(sinkBuffer, config, decoderState);
        }
        return out;
    }
}
