package app.ui;

/**
 * What hears how a request that BrowserLauncher sends ends (HttpRequestTask): its response, or
 * its failure. The code doesn't give it; written from its callers.
 */
public interface Callback5 {
    void onResponse(HttpResponseWrapper response);

    /** The request could not be sent or read. */
    void onFailure();
}
