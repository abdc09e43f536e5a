/*
 * Exposes the platform's file name separator character as a static constant.
 */
package app.ui;

import java.io.File;

public abstract class PathConstants {
   public static final char SEPARATOR;

   static {
      Character.toString('.');
      SEPARATOR = File.separatorChar;
   }
}
