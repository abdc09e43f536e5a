/*
 * Logging provider that creates one logger factory, one marker registry and one no-op context map
 * per instance. The getters return those same objects every time. initialize does nothing, and the
 * requested API version is a fixed string.
 */
package app.ui;

public final class LoggingServiceProvider2 implements LoggingProvider {

    public final LoggerFactory loggerFactory = new LoggerFactory();
    public final ConcurrentRegistry markerFactory = new ConcurrentRegistry();
    public final NoOpContextMap mdcAdapter = new NoOpContextMap();

    @Override
    public final LoggerProvider getLoggerFactory() {
        return this.loggerFactory;
    }

    @Override
    public final Observer getMarkerFactory() {
        return this.markerFactory;
    }

    @Override
    public final ContextMap getMDCAdapter() {
        return this.mdcAdapter;
    }

    @Override
    public final String getRequestedApiVersion() {
        return "2.0.99";
    }

    @Override
    public final void initialize() {
    }
}
