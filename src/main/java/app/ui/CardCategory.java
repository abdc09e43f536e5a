/*
 * Defines a closed set of eleven categories, each with a position index, a byte code and an id,
 * all built once in the static block. VALUES lists them in index order. BY_CODE maps each code
 * back to its instance, and here every code equals its index. Only categories 0, 1 and 3 have
 * their own fields, so the others are reached through VALUES or BY_CODE.
 */
package app.ui;

public final class CardCategory {

   public static final CardCategory ZERO;
   public static final CardCategory ONE;
   public final byte code;
   public static final CardCategory THREE;
   public static final IntMap BY_CODE;
   public static final CardCategory[] VALUES;
   public final int id;
   public final int index;


   /**
    * The code is narrowed to a byte, so the values passed must fit in -128 to 127. The ones used
    * here run from 0 to 10.
    */
   public CardCategory(int index, int code, int id) {
      this.index = index;
      this.code = (byte)code;
      this.id = id;
   }

   public final int getId() {
      return this.id;
   }

   static {
      CardCategory category0;
      ZERO = category0 = new CardCategory(0, 0, 1785);
      CardCategory category1;
      ONE = category1 = new CardCategory(1, 1, 1786);
      CardCategory category2 = new CardCategory(2, 2, 1787);
      CardCategory category3;
      THREE = category3 = new CardCategory(3, 3, 1788);
      CardCategory category4 = new CardCategory(4, 4, 1789);
      // Ids repeat: categories 5, 6 and 7 reuse the ids of 0, 1 and 3, so an id does not pick out
      // one category.
      CardCategory category5 = new CardCategory(5, 5, 1785);
      CardCategory category6 = new CardCategory(6, 6, 1786);
      CardCategory category7 = new CardCategory(7, 7, 1788);
      CardCategory category8 = new CardCategory(8, 8, 1796);
      CardCategory category9 = new CardCategory(9, 9, 1797);
      CardCategory category10 = new CardCategory(10, 10, 1780);
      CardCategory[] all;
      CardCategory[] values = all = new CardCategory[11];
      values[0] = category0;
      values[1] = category1;
      values[2] = category2;
      values[3] = category3;
      values[4] = category4;
      values[5] = category5;
      values[6] = category6;
      values[7] = category7;
      values[8] = category8;
      values[9] = category9;
      values[10] = category10;
      VALUES = all;
      BY_CODE = new IntMap();
      CardCategory[] copy;
      // BY_CODE is filled after VALUES is assigned, from a clone of the same array, keyed by each
      // category's byte code.
      int count = (copy = (CardCategory[])all.clone()).length;

      for(int i = 0; i < count; ++i) {
         CardCategory category = copy[i];
         BY_CODE.put(category.code, category);
      }

   }
}
