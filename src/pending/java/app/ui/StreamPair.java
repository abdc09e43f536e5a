package app.ui;

/**
 * Two buffers sharing one parent, both in the standard mode and differing only in the flag passed
 * to configure.
 */
public final class StreamPair {
    public final StreamBuffer primary;
    public final StreamBuffer secondary;
    public int lastIndex;
    public Canvas callback;
    public int pendingCount;

    public StreamPair(StreamBuffer parent) {
        this.primary = new StreamBuffer(parent);
        this.primary.configure(StreamModes.STANDARD, false);
        this.secondary = new StreamBuffer(parent);
        this.secondary.configure(StreamModes.STANDARD, true);
    }
}
