/*
 * A file filter that rejects every file and every directory-and-name pair, shared through one
 * serializable instance.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;

public final class RejectAllFilter implements DualFileFilter, Serializable {
  private static final long serialVersionUID = 6210271677940926200L;

  public static final RejectAllFilter INSTANCE = new RejectAllFilter();

  @Override
  public boolean accept(File file) {
    // Returns false without reading file, so the result never depends on it.
    return false;
  }

  @Override
  public boolean accept(File dir, String name) {
    return false;
  }
}
