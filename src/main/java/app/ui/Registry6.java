package app.ui;

import java.util.TreeMap;

public final class Registry6 {
   public static final Registry6 INSTANCE = new Registry6();
   public final TreeMap entries = new TreeMap();

   public static Registry6 getInstance() {
      return INSTANCE;
   }

   public final void register(ItemRecord record) {
      this.entries.put(record.baseId, record);
   }

   public final ItemRecord lookupOrCreate(short id) {
      TreeMap map = this.entries;
      ItemRecord record;
      if (map == null) {
         record = null;
      } else if ((record = (ItemRecord)map.get(id)) == null) {
         // Unregistered ids get a fresh record that is not stored.
         record = new ItemRecord(id, false);
      }
      return record;
   }
}
