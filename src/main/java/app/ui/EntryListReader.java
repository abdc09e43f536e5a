/*
 * Reads a counted list of binding entries from the record's reader; apply then installs them as
 * the client's inventory bindings, keyed by entry key. read must run before apply.
 */
package app.ui;

import java.util.ArrayList;

public final class EntryListReader extends BaseRecord {
   public ArrayList entries;

   @Override
   public final void read() {
      // Each entry is an id byte, a string, a blend code byte, then a length byte and that many
      // data bytes. Count and length are read unsigned, up to 255.
      int count = this.reader.get() & 255;
      this.entries = new ArrayList<>(count);

      for(int i = 0; i < count; ++i) {
         byte id = this.reader.get();
         String name = this.readString();
         BlendFactor blend = BlendFactor.fromCode(this.reader.get());
         byte[] data = new byte[this.reader.get() & 255];
         this.reader.get(data);
         BindingEntry entry = new BindingEntry(id, name, blend, data);
         this.entries.add(entry);
      }

   }

   @Override
   public final void apply() {
      GameClient client;
      if ((client = this.getAttachment()) != null) {
         InventoryLog log = client.inventoryLog;
         ArrayList entries = this.entries;
         log.getClass();
         IntMap map = new IntMap();

         for (BindingEntry entry : (ArrayList<BindingEntry>) entries) {
            map.put(entry.key, entry);
         }

         // The whole bindings map is replaced with a read-only wrapper; without an attachment
         // nothing changes.
         log.bindings = new UnmodifiableMap(map);
      }

   }
}
