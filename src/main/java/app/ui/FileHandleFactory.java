/*
 * Creates file handles for each library file type and reports storage roots for external and local
 * files. Both roots are computed once at class load and end with the platform separator, so a
 * relative name can be appended directly. Both kinds of storage are always reported as available.
 */
package app.ui;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;

import java.io.File;

public final class FileHandleFactory implements FileResolver, Files {
   public static final String workingDirPath;
   public static final String userHomePath;

   /**
    * Every factory method returns a new handle without checking that the path exists.
    */
   public final Source2 resolve(String path, FileType type) {
      return new Source2(path, type);
   }

   public final Source2 classpath(String path) {
      return new Source2(path, FileType.Classpath);
   }

   public final Source2 internal(String path) {
      return new Source2(path, FileType.Internal);
   }

   public final Source2 absolute(String path) {
      return new Source2(path, FileType.Absolute);
   }

   public final Source2 local(String path) {
      return new Source2(path, FileType.Local);
   }

   /** The library's name for resolve. */
   public final Source2 getFileHandle(String path, FileType type) {
      return resolve(path, type);
   }

   public final Source2 external(String path) {
      return new Source2(path, FileType.External);
   }

   public final String getExternalStoragePath() {
      return userHomePath;
   }

   public final boolean isExternalStorageAvailable() {
      return true;
   }

   public final String getLocalStoragePath() {
      return workingDirPath;
   }

   public final boolean isLocalStorageAvailable() {
      return true;
   }

   static {
      String separator;
      userHomePath = System.getProperty("user.home") + (separator = File.separator);
      // The absolute path of an empty File is the process working directory.
      workingDirPath = (new File("")).getAbsolutePath() + separator;
   }
}
