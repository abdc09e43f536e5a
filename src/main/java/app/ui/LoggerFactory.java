/*
 * Logger provider that hands back the shared NopLogger instance for every name.
 */
package app.ui;

public final class LoggerFactory implements LoggerProvider {

    @Override
    public final Logger2 getLogger(final String name) {
        return NopLogger.INSTANCE;
    }
}
