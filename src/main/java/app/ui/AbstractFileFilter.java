/*
 * Adapts the directory-and-name accept call to the single-File one and names each filter by its
 * class.
 */
package app.ui;

import java.io.File;

public abstract class AbstractFileFilter implements DualFileFilter {

  @Override
  public boolean accept(File dir, String name) {
    return accept(new File(dir, name));
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName();
  }

}
