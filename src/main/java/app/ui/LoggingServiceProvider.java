/*
 * Supplies the logging setup: one logger factory, one marker factory and one thread-local context
 * map, each created with the provider and returned as the same instance by every getter. Asking
 * for the requested API version throws UnsupportedOperationException, and initialize does nothing.
 */
package app.ui;

public final class LoggingServiceProvider implements LoggingProvider {
   public final LoggerRegistry loggerFactory = new LoggerRegistry();
   public final ConcurrentRegistry markerFactory = new ConcurrentRegistry();
   public final ThreadLocalMdcAdapter mdcAdapter = new ThreadLocalMdcAdapter();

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
      throw new UnsupportedOperationException();
   }

   @Override
   public final void initialize() {
   }
}
