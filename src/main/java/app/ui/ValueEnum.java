/*
 * Fixed set of eleven entries with byte values 0 to 10. The flag is false for 0 to 3 and true for
 * 4 to 10, and every entry can be looked up by value in BY_VALUE.
 */
package app.ui;

public final class ValueEnum {
   public final byte   value;
   public final boolean nullable;
   /** LevelLoader's name for nullable (the only flag the value carries). */
   public final boolean enabled;

   public ValueEnum(byte value, boolean nullable) {
      this.value = value;
      this.nullable = nullable;
      this.enabled = nullable;
   }

   /**
    * DEFAULT is the entry BY_VALUE holds for value 0.
    */
   public static final ValueEnum DEFAULT = new ValueEnum((byte)0, false);
   public static final IntMap BY_VALUE = new IntMap();

   static {
      ValueEnum[] values = new ValueEnum[]{DEFAULT, new ValueEnum((byte)1, false), new ValueEnum((byte)2, false), new ValueEnum((byte)3, false), new ValueEnum((byte)4, true), new ValueEnum((byte)5, true), new ValueEnum((byte)6, true), new ValueEnum((byte)7, true), new ValueEnum((byte)8, true), new ValueEnum((byte)9, true), new ValueEnum((byte)10, true)};
      ValueEnum[] copy;
      // Loops over a clone of the array, which holds the same instances, so BY_VALUE maps each
      // value to its entry.
      int length = (copy = (ValueEnum[])values.clone()).length;

      for(int i = 0; i < length; ++i) {
         ValueEnum entry = copy[i];
         ValueEnum.BY_VALUE.put(entry.value, entry);
      }
   }
}
