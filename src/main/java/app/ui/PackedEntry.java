/*
 * Immutable record of a path together with a long offset and a long length.
 */
package app.ui;

public final class PackedEntry {
   public final long offset;
   public final String path;
   public final long length;

   public PackedEntry(String path, long offset, long length) {
      this.path = path;
      this.offset = offset;
      this.length = length;
   }
}
