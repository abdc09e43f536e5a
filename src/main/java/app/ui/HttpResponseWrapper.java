/*
 * Pairs an HTTP connection with its response code, which is read once at construction.
 */
package app.ui;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class HttpResponseWrapper {

    public final HttpURLConnection connection;
    public final IdHolder response;

    public HttpResponseWrapper(HttpURLConnection urlConnection) {
        connection = urlConnection;
        IdHolder result;
        try {
            result = new IdHolder(urlConnection.getResponseCode());
        } catch (IOException ex) {
            result = new IdHolder(-1);
        }
        response = result;
    }
}
