package app.ui;

/** Unchecked wrapper for an IOException from an Appendable (HangulDecomposer). The code doesn't give this class; plainest form from its caller. */
public final class AppendFailedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AppendFailedException(Throwable cause) {
        super(cause);
    }
}
