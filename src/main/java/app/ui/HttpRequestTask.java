/*
 * Runs one prepared HTTP request: optionally writes the request's label as a UTF-8 body, connects,
 * and hands the wrapped response to the callback registered for that request in the executor's
 * secondary map. The executor's dispatch is called for the request after success or failure, and
 * the connection is disconnected either way. On any exception the callback given to the
 * constructor gets onFailure instead of a response.
 */
package app.ui;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;

public final class HttpRequestTask implements Runnable {
    public final TaskExecutor cache;
    public final boolean writeBody;
    public final ConfigState request;
    public final HttpURLConnection connection;
    public final Callback5 callback;

    public HttpRequestTask(
            final TaskExecutor cache,
            final boolean writeBody,
            final ConfigState request,
            final HttpURLConnection connection,
            final Callback5 callback) {
        this.cache = cache;
        this.writeBody = writeBody;
        this.request = request;
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (this.writeBody && this.request.label != null) {
                final Writer writer = new OutputStreamWriter(this.connection.getOutputStream(), "UTF8");

                try {
                    writer.write(this.request.label);
                } finally {
                    StreamUtils.closeQuietly(writer);
                }
            }

            this.connection.connect();

            HttpResponseWrapper response = new HttpResponseWrapper(this.connection);

            try {
                Callback5 callback;

                // The map is read while holding the executor's monitor; a request with no
                // registered callback gets no response call.
                synchronized (this.cache) {
                    callback = (Callback5) this.cache.secondary.get(this.request);
                }

                if (callback != null) {
                    callback.onResponse(response);
                }
            } finally {
                this.cache.dispatch(this.request);

                this.connection.disconnect();
            }
        } catch (final Exception e) {
            connection.disconnect();

            try {
                callback.onFailure();
            } finally {
                cache.dispatch(request);
            }
        }
    }

}
