/*
 * IllegalArgumentException whose initCause runs while holding the exception's own lock.
 * Throwable.initCause returns the same object, so the cast hands callers back this exception.
 */
package app.ui;

public final class SynchronizedArgumentException extends IllegalArgumentException {

    private static final long serialVersionUID = 3789261542830211225L;

    /**
     * @see IllegalArgumentException#IllegalArgumentException(String)
     */
    public SynchronizedArgumentException(final String message) {
        super(message);
    }

    @Override
    public final Throwable initCause(final Throwable cause) {
        synchronized (this) {
            return (SynchronizedArgumentException) super.initCause(cause);
        }
    }

}
