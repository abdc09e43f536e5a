/*
 * Unchecked exception carrying a message, a cause or both; each constructor passes its arguments
 * straight to RuntimeException.
 */
package app.ui;

public final class NestedIterationException extends RuntimeException {
    private static final long serialVersionUID = 6735854402467673117L;

    public NestedIterationException(String s) {
        super(s);
    }

    public NestedIterationException(Throwable cause) {
        super(cause);
    }

    public NestedIterationException(String s, Throwable ex) {
        super(s, ex);
    }
}
