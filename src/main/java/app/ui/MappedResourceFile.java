/*
 * Reads resources out of one memory-mapped index buffer, handing lookups to IcuResourceLookup.
 * listResources finds where basePath sorts among the entry names. From there it walks forward and
 * collects the names directly under basePath that end in ".res", with the last four characters cut
 * off.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.HashSet;

public final class MappedResourceFile extends ResourceSource2 {
   public final ByteBuffer buffer;

   public MappedResourceFile(String name, MappedByteBuffer buffer) {
      super(name);
      this.buffer = buffer;
   }

   @Override
   public final ByteBuffer loadBuffer(String resourceName) {
      return IcuResourceLookup.findResourceSlice(resourceName, this.buffer);
   }

   @Override
   public final void listResources(String basePath, HashSet results) {
      int index;
      if ((index = IcuResourceLookup.binarySearchKey(basePath, this.buffer)) < 0) {
         // A negative search result encodes the insertion point as -(point)-1, and XOR with -1
         // recovers it. For example, -4 becomes 3.
         index = index ^ -1;
      }

      // The entry count is the int stored at the buffer's current position.
      int totalEntries = this.buffer.getInt(this.buffer.position());
      StringBuilder stringBuilder = new StringBuilder();

      int position;
      entries:
      while(index < totalEntries) {
         position = IcuResourceLookup.getItemOffset(index, this.buffer);
         position = position + 9;
         int i;
         char c;
         // entries are sorted, so the first one outside basePath ends the listing
         if (basePath.length() != 0) {
            for(i = 0; i < basePath.length(); ++i) {
               if (this.buffer.get(position++) != basePath.charAt(i)) {
                  break entries;
               }
            }

            // The prefix must be followed by '/', so a basePath of "ab" does not pick up entries
            // under "abc".
            c = (char)this.buffer.get(position++);
            if (c != '/') {
               break;
            }
         }

         stringBuilder.setLength(0);

         while((c = (char)this.buffer.get(position++)) != 0) {
            if (c == '/') {
               break;
            }

            stringBuilder.append(c);
         }

         // names that continue past a '/' belong to a subdirectory and are skipped
         if (c == 0 && !(stringBuilder.lastIndexOf(".res", i = stringBuilder.length() - 4) < 0)) {
            results.add(stringBuilder.substring(0, i));
         }

         ++index;
      }

   }
}
