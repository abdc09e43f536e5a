/*
 * Decodes one binary record of per-player entries and an optional short-to-int table, then passes
 * them to a panel of the game's broker window. read must run before apply, which only copies the
 * fields read left. apply does nothing while the HUD or its broker window is absent. Which fields
 * each entry carries depends on the record's type and the entry's own type.
 */
package app.ui;

public final class ResourceParser extends BaseRecord {
   public byte version;
   public BlendFactor type;
   public short count;
   public int offset;
   public PlayerState[] entries;
   public ShortIntMap table;

   @Override
   public final void read() {
      this.version = reader.get();
      this.type = BlendFactor.fromCode(reader.get() & 255);
      this.count = reader.getShort();
      this.offset = reader.getInt();
      // The entry count is an unsigned byte, so 0 to 255 entries.
      this.entries = new PlayerState[reader.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         // A TWO record adds flags and shield to every entry, and adds hp and mana to every entry
         // whatever its type.
         boolean extended = this.type == BlendFactor.TWO;
         BlendFactor entryType;
         PlayerState entry = new PlayerState(this.readObjectId(), entryType = BlendFactor.fromCode(reader.get() & 255));
         entry.score = reader.getInt();
         entry.bonus = reader.getInt();
         entry.combo = reader.getInt();
         entry.speed = reader.getShort();
         if (extended) {
            entry.flags = reader.get();
            entry.shield = reader.getShort();
         }

         if (extended || entryType == BlendFactor.ONE) {
            entry.hp = reader.getShort();
            entry.mana = reader.get();
         }

         if (extended && entryType == BlendFactor.NONE) {
            entry.level = reader.getShort();
            entry.rank = reader.get();
            entry.lives = reader.get();
         }

         // Only NONE entries carry this marker byte; value 1 adds a weapon column and six slot
         // shorts, that is 12 bytes beyond the column.
         if (entryType == BlendFactor.NONE && (reader.get() & 255) == 1) {
            entry.weapon = this.readColumnDef(true);

            for(int slot = 0; slot < 6; ++slot) {
               short value = reader.getShort();
               entry.slots[slot] = value;
            }
         }

         this.entries[i] = entry;
      }

      // Only ONE records end with the table, sized by an unsigned byte.
      if (this.type == BlendFactor.ONE) {
         int size = reader.get() & 255;
         this.table = new ShortIntMap();

         for(int i = 0; i < size; ++i) {
            ShortIntMap table = this.table;
            short key = reader.getShort();
            // The key is read before the int, but record takes the int first.
            table.record(reader.getInt(), key);
         }
      }

   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      byte version = this.version;
      BlendFactor type = this.type;
      short count = this.count;
      int offset = this.offset;
      PlayerState[] entries = this.entries;
      ShortIntMap table = this.table;
      HudScreen hud;
      BrokerWindow broker;
      if ((hud = ((GameHandler)client).game.hud) != null && (broker = hud.brokerWindow) != null) {
         Category2 category = null;
         // The first matching category in values() order wins.
         for (Category2 candidate : Category2.values()) {
            if (candidate.mode == type && !candidate.premultiplied) {
               category = candidate;
               break;
            }
         }

         broker.panels[category.index].loadMonsters(version, count, offset, entries, table);
      }
   }
}
