/*
 * Resolves a URL to an existing file or directory, failing construction with
 * IllegalArgumentException otherwise, and reports to a NameSink either that file's name or the
 * names of a directory's direct non-directory entries.
 */
package app.ui;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public final class FileSource extends BaseSource {
  public File root;

  public FileSource(URL url) {
    try {
      root = new File(url.toURI());
    } catch (URISyntaxException e) {
      // An unusable URI leaves root unset and is rejected below.
    }
    if (root == null || !root.exists()) {
      if (debug) {
        System.err.println("file does not exist - "+url.toString());
      }
      throw new IllegalArgumentException();
    }
  }

  /**
   * Only plain entries at this one level are added, with no recursion; a null array, which
   * listFiles gives on failure, adds nothing.
   */
  public static void addFiles(NameSink sink, String path, File[] files) {
    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        if (!file.isDirectory()) {
          sink.add(file.getName());
        }
      }
    }
  }

  @Override
  public final void collectNames(NameSink sink) {
    if (root.isDirectory()) {
      addFiles(sink, "/", root.listFiles());
    } else {
      sink.add(root.getName());
    }
  }
}
