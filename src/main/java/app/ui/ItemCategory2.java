/*
 * Fixed set of item categories, each with a dense index, a byte id and a stackable flag, plus
 * VALUES in index order and BY_ID for lookup by id. Ids are sparse (KEY is 5, TM 10, MEGA 11), so
 * index and id must not be mixed.
 */
package app.ui;

import java.util.Arrays;

public final class ItemCategory2 {
   public static final ItemCategory2 MEDICINE;
   public static final IntMap BY_ID;
   public static final ItemCategory2 NONE;
   public static final ItemCategory2 MEGA;
   public static final ItemCategory2 BALL;
   public static final ItemCategory2 BERRY;
   public static final ItemCategory2[] VALUES;
   public static final ItemCategory2 TM;
   public static final ItemCategory2 KEY;
   public final boolean stackable;
   public static final ItemCategory2 HELD;
   public final byte id;
   public final int index;

   public final boolean isStackable() {
      return this.stackable;
   }

   public ItemCategory2(int ordinal, int id, boolean stackable) {
    this.index = ordinal;
    // An id above 127 would wrap to a negative value when cast to byte.
    this.id = (byte) id;
    this.stackable = stackable;
  }

   static {
      HELD = new ItemCategory2(1, 1, false);
      BERRY = new ItemCategory2(2, 2, true);
      MEDICINE = new ItemCategory2(3, 3, false);
      KEY = new ItemCategory2(4, 5, false);
      BALL = new ItemCategory2(5, 6, false);
      MEGA = new ItemCategory2(7, 11, true);
      NONE = new ItemCategory2(0, 0, false);
      TM = new ItemCategory2(6, 10, true);
      // The listing order matches index, so VALUES[i].index equals i for all eight entries.
      VALUES = new ItemCategory2[]{NONE, HELD, BERRY, MEDICINE, KEY, BALL, TM, MEGA};
      BY_ID = new IntMap();
      ItemCategory2[] copy = (ItemCategory2[])VALUES.clone();
      ItemCategory2[] source = copy;
      ItemCategory2[] stackableValues = Arrays.stream(copy).filter(ItemCategory2::isStackable).toArray((size) -> {
         return new ItemCategory2[size];
      });
      ItemCategory2[] iterated = source;
      int length = source.length;

      for(int i = 0; i < length; ++i) {
         ItemCategory2 category = iterated[i];
         // The ids are all distinct (0, 1, 2, 3, 5, 6, 10, 11), so no put replaces an earlier
         // entry.
         BY_ID.put(category.id, category);
      }

   }
}
