/*
 * Holds an item's stats in one of two shapes: a bonus record with attack, durability, defence and
 * level requirements, or a descriptor with id, flags, tier, category and rarity. Each constructor
 * checks its own fields and throws RuntimeException on bad input, then calls clampValues.
 * clampValues rewrites the tier for three item ids and caps durability.
 */
package app.ui;

public final class ItemStats {
   /**
    * Stays 0 unless the descriptor constructor sets it, and that constructor requires 1 to 649;
    * clampValues compares it against fixed ids.
    */
   public short itemId = 0;
   public boolean stackable = false;
   public boolean tradeable = false;
   public byte level = 0;
   public boolean equipable = false;
   public boolean questItem = false;
   public byte tier = 0;
   public byte category = 0;
   public byte rarity = 0;
   public final int attackBonus;
   /**
    * Unlike the two bonuses this field is not final, and clampValues caps it at 29999.
    */
   public int durability;
   public final int defenceBonus;
   public short requiredLevel;
   public short requiredSkill;
   public byte flags;
   public byte slotA;
   public byte slotB;
   public static final ItemStatsComparator EMPTY = new ItemStatsComparator();

   public ItemStats(byte slotA, byte slotB, int attackBonus, int durability, int defenceBonus, short requiredLevel, short requiredSkill, byte flags) {
      this.requiredLevel = 0;
      this.requiredSkill = 0;
      this.flags = 0;
      this.slotA = slotA;
      this.slotB = slotB;
      this.attackBonus = attackBonus;
      this.durability = durability;
      this.defenceBonus = defenceBonus;
      // A level requirement needs a skill of at least 1: requiredLevel 10 with requiredSkill 0
      // throws, while requiredLevel 0 accepts any skill.
      if(requiredLevel > 0 && requiredSkill < 1) {
         throw new RuntimeException("Invalid " + ItemStats.class.getName());
      } else {
         this.requiredLevel = requiredLevel;
         this.requiredSkill = requiredSkill;
         this.flags = flags;
         this.clampValues();
      }
   }

   public ItemStats(byte slotA, byte slotB, short itemId, boolean stackable, boolean tradeable, byte level, boolean equipable, boolean questItem, byte tier, byte category, byte rarity) {
      this.attackBonus = 0;
      this.durability = 0;
      this.defenceBonus = 0;
      this.requiredLevel = 0;
      this.requiredSkill = 0;
      this.flags = 0;
      this.slotA = -1;
      this.slotB = -1;
      // Accepted ranges are itemId 1 to 649, category 0 to 6 and rarity 0 to 31; level and tier
      // are stored without a check.
      if(itemId >= 1 && itemId <= 649) {
         if(category >= 0 && category <= 6) {
            if(rarity >= 0 && rarity <= 31) {
               this.slotA = slotA;
               this.slotB = slotB;
               this.itemId = itemId;
               this.stackable = stackable;
               this.tradeable = tradeable;
               this.level = level;
               this.equipable = equipable;
               this.questItem = questItem;
               this.tier = tier;
               this.category = category;
               this.rarity = rarity;
               this.clampValues();
            } else {
               throw new RuntimeException("Invalid " + ItemStats.class.getName());
            }
         } else {
            throw new RuntimeException("Invalid " + ItemStats.class.getName());
         }
      } else {
         throw new RuntimeException("Invalid " + ItemStats.class.getName());
      }
   }

   public final boolean hasMultipleBonuses() {
      // Counts the positive values among attack, durability, defence and required level: attack 5
      // with defence 3 gives 2 and returns true, while durability alone gives 1 and returns false.
      int count = 0;
      if(this.attackBonus > 0) {
         ++count;
      }

      if(this.durability > 0) {
         ++count;
      }

      if(this.defenceBonus > 0) {
         ++count;
      }

      if(this.requiredLevel > 0) {
         ++count;
      }

      return count > 1;
   }

   public short getItemId() {
      return this.itemId;
   }

   public boolean isStackable() {
      return this.stackable;
   }

   public boolean isTradeable() {
      return this.tradeable;
   }

   public byte getLevel() {
      return this.level;
   }

   public boolean isEquipable() {
      return this.equipable;
   }

   public boolean isQuestItem() {
      return this.questItem;
   }

   public byte getTier() {
      return this.tier;
   }

   public byte getCategory() {
      return this.category;
   }

   public int getAttackBonus() {
      return this.attackBonus;
   }

   public int getDurability() {
      return this.durability;
   }

   public int getDefenceBonus() {
      return this.defenceBonus;
   }

   public short getRequiredLevel() {
      return this.requiredLevel;
   }

   public short getRequiredSkill() {
      return this.requiredSkill;
   }

   /**
    * Public and can be called again, so it re-caps durability if the field is changed later; in
    * the bonus constructor itemId is still 0, so only the cap applies there.
    */
   public void clampValues() {
      if(this.itemId == 132 || this.itemId == 201 || this.itemId == 235) {
         this.tier = 0;
      }

      if(this.durability > 29999) {
         this.durability = 29999;
      }

   }
}
