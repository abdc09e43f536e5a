/*
 * Resolves a URL's decoded path to a child of rootHandle and opens it as a ResourceConnection.
 */
package app.ui;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class ResourceUrlHandler extends URLStreamHandler {
    public final Source2 rootHandle;

    public ResourceUrlHandler(Source2 rootHandle) {
        this.rootHandle = rootHandle;
    }

    @Override
    public final URLConnection openConnection(URL url) {
        String path = Decompressor.decode(url.getPath());
        // Resolving against "/" and normalizing removes ".." steps before the leading slash is
        // cut, e.g. "a/../b.png" becomes "b.png".
        Source2 handle = this.rootHandle.child((new File("/", path)).toPath().normalize().toString().substring(1));
        return new ResourceConnection(url, handle);
    }
}
