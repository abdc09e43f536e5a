/*
 * Reads a list of up to 20 int values from a chunk's buffer, starting at a given position, and
 * wraps each value in a TableHeader5 tied to that chunk.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ItemListReader {

   public final ArrayList items;

   public ItemListReader(short version, int pos, Chunk info) {
      this.items = new ArrayList();
      ByteBuffer buffer = info.data();
      // pos is absolute; subtracting the chunk's fileSize turns it into an offset inside the chunk
      // buffer.
      buffer.position(pos - info.fileSize);

      // At most 20 values are read, and a zero value ends the list early without being added.
      for (int i = 0; i < 20; i++) {
         int value = buffer.getInt();
         if (value == 0) {
            break;
         }

         this.addItem(new TableHeader5(value, info));
      }
   }

   public final ArrayList getItems() {
      return this.items;
   }

   public final void addItem(TableHeader5 item) {
      this.items.add(item);
   }
}
