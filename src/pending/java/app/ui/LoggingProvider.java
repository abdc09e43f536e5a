package app.ui;

/**
 * Supplies the logger, marker and MDC factories plus the requested API version; initialize is
 * presumably called before the getters.
 */
public interface LoggingProvider {
  public ILoggerFactory getLoggerFactory();

  public IMarkerFactory getMarkerFactory();

  public MDCAdapter getMDCAdapter();

  public String getRequestedApiVersion();

  public void initialize();
}
