/*
 * Joins FileFilter and FilenameFilter so one object can serve as either kind of file filter.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface DualFileFilter extends FileFilter, FilenameFilter {
   @Override
   boolean accept(File file);

   @Override
   boolean accept(File dir, String name);
}
