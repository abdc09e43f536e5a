/*
 * Network record that decodes a match status update and hands it to the HUD's status panel. read
 * consumes the buffer in a fixed order: two trainer ids and a presence byte, then, only when that
 * byte is 1, an extra block of slots, effects, counts, levels, weather and trailing values. apply
 * copies every field into locals and forwards them in one panel.update call; when no HUD screen or
 * panel exists the update is dropped.
 */
package app.ui;

public final class PacketUpdate extends BaseRecord {
   public CacheKey2[] trainers;                    // 训练家数组
   public boolean hasExtra;                       // 有无扩展数据
   public short extraId = 0;                     // 扩展id
   public byte extraFlags = 0;                   // 扩展标志
   public SelectionState2[] slots = null;          // 槽位数组
   public Nature[] effects;                         // 效果数组
   public short[] counts = null;                 // 数量数组
   public byte[] levels = null;                  // 等级数组
   public Tier2 weather = Tier2.TWO;               // 天气类型
   public short weatherCode = 0;                 // 天气代码
   public boolean flagEnabled;                             // 启用标志
   public int valueA;                                      // 值A
   public int valueB;                                      // 值B
   // 读取数据
   @Override
   public final void read() {
      // Every update starts with exactly two trainer ids.
      this.trainers = new CacheKey2[2];
      this.trainers[0] = readObjectId();
      this.trainers[1] = readObjectId();
      boolean flag;
      // Only a byte of exactly 1 counts as true; any other value reads as false.
      if((this.reader.get() & 255) == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.hasExtra = flag;
      // Without the extra block, the remaining fields keep whatever they held before, their
      // defaults on a new record.
      if(this.hasExtra) {
         this.extraId = this.reader.getShort();
         this.extraFlags = this.reader.get();
         // Counts are read unsigned through & 255, so a byte of 0xC8 gives 200 slots instead of
         // -56.
         this.slots = new SelectionState2[this.reader.get() & 255];

         for(int slotIndex = 0; slotIndex < this.slots.length; ++slotIndex) {
            this.slots[slotIndex] = new SelectionState2();
            SelectionState2 slot = this.slots[slotIndex];
            if((this.reader.get() & 255) == 1) {
               flag = true;
            } else {
               flag = false;
            }

            slot.dirty = flag;
            this.slots[slotIndex].selectedIndex = this.reader.getShort();
            int itemCount = this.reader.get() & 255;

            for(int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
               // Argument order is the wire order: a byte, a float, then an int for each item.
               this.slots[slotIndex].items.add(new SortKey4(this.reader.get(), this.reader.getFloat(), this.reader.getInt()));
            }
         }

         this.effects = new Nature[this.reader.get() & 255];

         for(int effectIndex = 0; effectIndex < this.effects.length; ++effectIndex) {
            byte effectId = this.reader.get();
            // Effect ids are looked up in Nature.BY_ID, one signed byte per effect.
            this.effects[effectIndex] = (Nature)Nature.BY_ID.get(effectId);
         }

         int countLength = this.reader.get() & 255;
         this.counts = new short[countLength];
         // One length byte sizes both arrays; the stream holds all the shorts first, then all the
         // level bytes.
         this.levels = new byte[countLength];

         for(int countIndex = 0; countIndex < this.counts.length; ++countIndex) {
            this.counts[countIndex] = this.reader.getShort();
         }

         for(int levelIndex = 0; levelIndex < this.counts.length; ++levelIndex) {
            this.levels[levelIndex] = this.reader.get();
         }

         byte weatherIndex;
         // A negative or too-large index, such as -1 or VALUES.length, falls back to Tier2.TWO.
         if((weatherIndex = this.reader.get()) >= 0 && weatherIndex < Tier2.VALUES.length) {
            this.weather = Tier2.VALUES[weatherIndex];
         } else {
            this.weather = Tier2.TWO;
         }

         this.weatherCode = this.reader.getShort();
         if(this.reader.get() == 1) {
            flag = true;
         } else {
            flag = false;
         }

         this.flagEnabled = flag;
         this.valueA = this.reader.getInt();
         this.valueB = this.reader.getInt();
      }
   }
   // 应用更新数据到HUD界面
   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      CacheKey2[] trainers = this.trainers;
      boolean hasExtra = this.hasExtra;
      short extraId = this.extraId;
      byte extraFlags = this.extraFlags;
      SelectionState2[] slots = this.slots;
      Nature[] effects = this.effects;
      short[] counts = this.counts;
      byte[] levels = this.levels;
      Tier2 weather = this.weather;
      short weatherCode = this.weatherCode;
      boolean flagEnabled = this.flagEnabled;
      int valueA = this.valueA;
      int valueB = this.valueB;
      HudScreen hudScreen;
      // The attachment is cast to GameHandler; with no HUD screen or no panel the decoded data is
      // discarded.
      if((hudScreen = ((GameHandler)client).game.hudScreen) != null) {
         MatchStatusPanel panel;
         if((panel = hudScreen.panel) != null) {
            panel.update(trainers, hasExtra, extraId, extraFlags, slots, effects, counts, levels, weather, weatherCode, flagEnabled, valueA, valueB);
         }
      }

   }
}
