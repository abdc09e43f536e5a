package app.ui;

/**
 * ResidueDecoder's per-decoder scratch holder. The code doesn't give this class and its caller uses no
 * member of it: its plainest form.
 */
public class ScratchBuffer {
}
