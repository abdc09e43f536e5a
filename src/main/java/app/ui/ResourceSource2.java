/*
 * Named resource source: subclasses add the names under a path to a set and load a path as a
 * ByteBuffer, and toString gives the name.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashSet;

public abstract class ResourceSource2 {
   public final String name;

   public ResourceSource2(String name) {
      this.name = name;
   }

   public String toString() {
      return this.name;
   }

   public abstract void listResources(String path, HashSet names);

   public abstract ByteBuffer loadBuffer(String path);
}
