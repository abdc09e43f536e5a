/*
 * Exposes a Source2 through the URLConnection API. connect does nothing, getContent returns the
 * resource itself, and getInputStream returns a stream only for resources with the xml extension.
 */
package app.ui;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * A URLConnection that provides access to a Source.
 */
public final class ResourceConnection extends URLConnection {
    public final Source2 resource;

    public ResourceConnection(URL url, Source2 resource) {
        super(url);
        this.resource = resource;
    }

    @Override // java.net.URLConnection
    public final void connect() {
    }

    @Override // java.net.URLConnection
    public final Object getContent() {
        return this.resource;
    }

    @Override // java.net.URLConnection
    public final InputStream getInputStream() {
        // For any other extension the path is logged and null is returned, so callers must check
        // for null. The match uses String.equals, so it is case-sensitive.
        if (!this.resource.extension().equals("xml")) {
            Logging.LOGGER.error("Unable to load {}", this.resource.path());
            return null;
        }
        return this.resource.read(1024);
    }
}
