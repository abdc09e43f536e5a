package app.ui;

/**
 * Where GlErrorChecker reports each GL error it drains after a call: defaultHandler logs it. The
 * code doesn't give this class; written from GlErrorChecker.
 */
public final class Handlers {
    /** Hears one GL error code. */
    public interface ErrorHandler {
        void report(int error);
    }

    public static ErrorHandler defaultHandler = error -> Logging.LOGGER.error("GL error 0x" + Integer.toHexString(error));

    private Handlers() {
    }
}
