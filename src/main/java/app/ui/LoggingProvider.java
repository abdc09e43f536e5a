/*
 * Declares accessors for logger, marker and MDC factories, an API version string, and initialize.
 */
package app.ui;

public interface LoggingProvider {
  public LoggerProvider getLoggerFactory();

  public Observer getMarkerFactory();

  public ContextMap getMDCAdapter();

  public String getRequestedApiVersion();

  public void initialize();
}
