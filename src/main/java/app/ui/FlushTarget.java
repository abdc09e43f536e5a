package app.ui;

/**
 * What FlushTask2 flushes each time it fires. The code doesn't give this type; its form is taken from that caller.
 */
public interface FlushTarget {
    void flush();
}
