package app.ui;

/** An alias in ICU's metadata without the replacement it must name. */
public final class AliasException extends IllegalArgumentException {
    public AliasException(String message) {
        super(message);
    }
}
