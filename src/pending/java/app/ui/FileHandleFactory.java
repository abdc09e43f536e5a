package app.ui;

import java.io.File;

public final class FileHandleFactory implements FileResolver {
   public static final String workingDirPath;
   public static final String userHomePath;

   /**
    * Every factory method only wraps the path with its type and never checks that the file exists.
    */
   public final FileHandle resolve(String path, FileType type) {
      return new FileHandle(path, type);
   }

   public final FileHandle classpath(String path) {
      return new FileHandle(path, FileType.Classpath);
   }

   public final FileHandle internal(String path) {
      return new FileHandle(path, FileType.Internal);
   }

   public final FileHandle absolute(String path) {
      return new FileHandle(path, FileType.Absolute);
   }

   public final FileHandle local(String path) {
      return new FileHandle(path, FileType.Local);
   }

   static {
      String separator;
      // Both paths end with the platform separator so a relative name can be appended directly.
      // The home directory comes from the user.home property and the working directory from
      // resolving an empty path.
      userHomePath = System.getProperty("user.home") + (separator = File.separator);
      workingDirPath = (new File("")).getAbsolutePath() + separator;
   }
}
