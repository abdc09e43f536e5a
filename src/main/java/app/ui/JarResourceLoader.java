/*
 * Opens the jar behind a URL and lists the file names directly inside one of its directories. The
 * entry prefix is the path after "!/", and non-jar URLs get their scheme rewritten to jar before
 * connecting. Any failure becomes an IllegalArgumentException. Listing reports only names that
 * carry the prefix and contain no further slash.
 */
package app.ui;

import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class JarResourceLoader extends BaseSource {
  public final JarFile jarFile;
  public final String entryPrefix;

  public JarResourceLoader(URL base) {
    try {
      String path = base.getPath();
      int sep = path.lastIndexOf("!/");
      String prefix = path;
      if (sep >= 0) {
        // For jar:file:/a.jar!/res/ the prefix is res/. With no "!/", the whole path is kept.
        prefix = prefix.substring(sep + 2);
      }
      entryPrefix = prefix;
      String surl = base.toString();
      if (base.getProtocol().equals("jar") == false) {
        sep = surl.indexOf(":");
        if (sep != -1) {
          // Everything from the colon on is kept, so file:/a.jar!/res/ becomes jar:/a.jar!/res/.
          base = new URL("jar" + surl.substring(sep));
        }
      }
      JarURLConnection connection = (JarURLConnection) base.openConnection();
      jarFile = connection.getJarFile();
    } catch (Exception e) {
      if (debug) {
        System.err.println("icurb jar error: " + e);
      }
      throw new IllegalArgumentException("jar error: " + e.getMessage());
    }
  }

  @Override
  public final void listResources(ResourceCallback callback) {
    try {
      for (Enumeration<JarEntry> e = jarFile.entries(); e.hasMoreElements();) {
        JarEntry entry = (JarEntry) e.nextElement();
        if (entry.isDirectory()) {
          continue;
        }
        String name = entry.getName();
        if (name.startsWith(entryPrefix)) {
          name = name.substring(entryPrefix.length());
          int slashIndex = name.lastIndexOf('/');
          // A slash past index 0 means a deeper folder, so that entry is skipped. With prefix
          // res/, the entry res/x.png is reported as x.png.
          if (slashIndex > 0) {
            continue;
          }
          if (slashIndex != -1) {
            name = name.substring(slashIndex + 1);
          }
          callback.onResource(name);
        }
      }
    } catch (Exception e) {
      // Errors end the walk silently, so the callback may have received only part of the names.
      if (debug) {
        System.err.println("icurb jar error: " + e);
      }
    }
  }
}
