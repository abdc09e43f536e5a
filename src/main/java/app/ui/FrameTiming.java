package app.ui;

// claimed by data
/**
 * One row of a definition's timed list (Definition.timings): the id it names (delay) and the
 * threshold at which it applies (tag). data.pak section 1 writes them, tag byte after id short.
 */
public final class FrameTiming {
    public final byte tag;
    public final short delay;

    public FrameTiming(byte tag, short delay) {
        this.tag = tag;
        this.delay = delay;
    }
}
