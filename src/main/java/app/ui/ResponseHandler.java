package app.ui;

/**
 * The logger whose events a RelayLogger records (RequestState.handler). The code doesn't give
 * this type; plainest form from its callers, which only ask its name.
 */
public interface ResponseHandler {
    String getName();
}
