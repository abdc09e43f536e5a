/*
 * Builds and submits HTTP requests described by a ConfigState, and opens URLs in the system
 * browser. sendRequest takes the method from cfg.name, opens an HttpURLConnection and, while
 * holding the shared TaskExecutor's lock, passes the config with its connection and its handler to
 * the executor's consumers. It then adds headers and timeouts and submits an HttpRequestTask. Any
 * exception while building the request calls handler.onFailure and then the executor's dispatch
 * for that config. openUrl uses "open" on macOS, else Desktop browse where supported, else
 * "xdg-open" on Linux.
 */
package app.ui;

import java.awt.Desktop;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

public final class BrowserLauncher implements DisplayManager {
    public final TaskExecutor client;

    public BrowserLauncher(WindowHints hints) {
        // One executor, sized from hints.maxSize, is shared by every request this launcher sends.
        this.client = new TaskExecutor(hints.maxSize);
    }

    public final void sendRequest(ConfigState cfg, Callback5 handler) {
        TaskExecutor httpClient = this.client;
        boolean doInput, doOutput;
        // cfg.title holds the URL; without it the request fails at once through handler.onFailure.
        if (cfg.title == null) {
            new NestedIterationException("can't process a HTTP request without URL set");
            handler.onFailure();
        } else {
            try {
                String method = cfg.name;
                // HEAD expects no response body, so input is off; only POST, PUT and PATCH send a
                // body.
                doInput  = !method.equalsIgnoreCase("HEAD");
                doOutput = method.equalsIgnoreCase("POST")
                        || method.equalsIgnoreCase("PUT")
                        || method.equalsIgnoreCase("PATCH");

                URL url;
                // Only GET and HEAD carry cfg.label in the URL: title T with label "a=1" gives T +
                // "?a=1", and a null or empty label adds nothing.
                if (method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("HEAD")) {
                    String query   = "";
                    String content = cfg.label;
                    if (content != null && !"".equals(content)) {
                        query = "?".concat(content);
                    }
                    url = new URL((cfg.title) + (query));
                } else {
                    url = new URL((cfg.title));
                }

                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                connection.setDoOutput(doOutput);
                connection.setDoInput(doInput);
                connection.setRequestMethod(method);
                // setFollowRedirects is static, so cfg.enabled sets the default for all later
                // connections in the process, not just this one.
                HttpURLConnection.setFollowRedirects(cfg.enabled);

                // The lock keeps the primary and secondary calls for one cfg from interleaving
                // with another thread's.
                synchronized(httpClient) {
                    httpClient.primary.accept(cfg, connection);
                    httpClient.secondary.accept(cfg, handler);
                }

                for (Object element : cfg.attributes.entrySet()) {
                    Map.Entry entry = (Map.Entry) element;
                    connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }

                // cfg.version serves as both the connect and the read timeout, in milliseconds.
                connection.setConnectTimeout(cfg.version);
                connection.setReadTimeout(cfg.version);
                // The Future returned by submit goes to the tertiary consumer with its cfg.
                httpClient.tertiary.accept(cfg, httpClient.executor.submit(new HttpRequestTask(httpClient, doOutput, cfg, connection, handler)));
            } catch (Exception e) {
                // The finally makes dispatch(cfg) run even if onFailure throws.
                try {
                    handler.onFailure();
                } finally {
                    httpClient.dispatch(cfg);
                }
            }
        }
    }

  /**
   * Returns true once a launcher process or browse call starts, without waiting for it.
   */
  public final boolean openUrl(String url) {
    OsFamily family = ArchInfo.os;
    if (family == OsFamily.MacOsX) {
      try {
        new ProcessBuilder(new String[]{"open", (new URI(url)).toString()}).start();
        return true;
      } catch (Throwable e) {
        return false;
      }
    } else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      try {
        Desktop.getDesktop().browse(new URI(url));
        return true;
      } catch (Throwable e) {
        return false;
      }
    } else if (family == OsFamily.Linux) {
      try {
        new ProcessBuilder(new String[]{"xdg-open", (new URI(url)).toString()}).start();
        return true;
      } catch (Throwable e) {
        return false;
      }
    } else {
      return false;
    }
  }
}
