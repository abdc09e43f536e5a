package app.ui;

/** Plural range data of the wrong shape (PluralRangesLoader). The code doesn't give this class. */
public final class InvalidRangeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidRangeException(String message) {
        super(message);
    }
}
