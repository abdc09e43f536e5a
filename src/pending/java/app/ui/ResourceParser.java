package app.ui;

public final class ResourceParser extends BaseRecord {
   public byte version;
   public BlendFactor type;
   public short count;
   public int offset;
   public PlayerState[] entries;
   public ShortIntMap table;

   @Override
   public final void readBody() {
      this.version = ByteReader.get();
      this.type = BlendFactor.fromCode(ByteReader.get() & 255);
      this.count = ByteReader.getShort();
      this.offset = ByteReader.getInt();
      // The entry count is one unsigned byte, so there are 0 to 255 entries.
      this.entries = new PlayerState[ByteReader.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         // A record of type TWO carries extra fields in every entry.
         boolean extended = this.type == BlendFactor.TWO;
         BlendFactor entryType;
         PlayerState entry = new PlayerState(this.readObjectId(), entryType = BlendFactor.fromCode(ByteReader.get() & 255));
         entry.score = ByteReader.getInt();
         entry.bonus = ByteReader.getInt();
         entry.combo = ByteReader.getInt();
         entry.speed = ByteReader.getShort();
         if (extended) {
            entry.flags = ByteReader.get();
            entry.shield = ByteReader.getShort();
         }

         // hp and mana are present for extended records, or for entries of type ONE.
         if (extended || entryType == BlendFactor.ONE) {
            entry.hp = ByteReader.getShort();
            entry.mana = ByteReader.get();
         }

         if (extended && entryType == BlendFactor.NONE) {
            entry.level = ByteReader.getShort();
            entry.rank = ByteReader.get();
            entry.lives = ByteReader.get();
         }

         // Only NONE entries have a one-byte marker; a value of 1 means a weapon and six slot
         // shorts follow.
         if (entryType == BlendFactor.NONE && (ByteReader.get() & 255) == 1) {
            entry.weapon = this.readColumnDef(true);

            for(int slot = 0; slot < 6; ++slot) {
               short value = ByteReader.getShort();
               entry.slots[slot] = value;
            }
         }

         this.entries[i] = entry;
      }

      // Only type ONE records end with a key-to-int table of up to 255 pairs.
      if (this.type == BlendFactor.ONE) {
         int size = ByteReader.get() & 255;
         this.table = new ShortIntMap();

         for(int i = 0; i < size; ++i) {
            ShortIntMap table = this.table;
            short key = ByteReader.getShort();
            // The key is read before the int, but putAt takes the int first.
            table.putAt(ByteReader.getInt(), key);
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
      // The record is dropped when there is no hud or broker window.
      if ((hud = ((GameHandler)client).game.hud) != null && (broker = hud.broker) != null) {
         Category2 category = null;
         for (Category2 candidate : Category2.values()) {
            // This picks the first category that matches the mode and is not premultiplied.
            if (candidate.mode == type && !candidate.premultiplied) {
               category = candidate;
               break;
            }
         }

         broker.tabs[category.index].load(version, count, offset, entries, table);
      }
   }
}
