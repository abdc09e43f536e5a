package app.ui;

/**
 * Three fixed instances, where code and flag are equal.
 */
public final class BlendFactor {
   public static final BlendFactor NONE = new BlendFactor(0, 0);
   public static final BlendFactor ONE = new BlendFactor(1, 1);
   public static final BlendFactor TWO = new BlendFactor(2, 2);
   /** The broker's listing kinds (ResourceParser: ONE entries carry an item id, TWO is own listings). */
   public static final BlendFactor POKEMON = NONE;
   public static final BlendFactor ITEM = ONE;
   public static final BlendFactor OWN_LISTINGS = TWO;
   /** AdvancedSearchDialog's name of POKEMON: the mode whose filters are the monster ones (stat ranges). */
   public static final BlendFactor DEFAULT = POKEMON;
   public static final BlendFactor[] VALUES = new BlendFactor[]{NONE, ONE, TWO};
   public final byte flag;
   public final int code;

   public BlendFactor(int code, int flag) {
      this.code = code;
      this.flag = (byte)flag;
   }

   /**
    * Returns null for any code other than 0, 1 or 2.
    */
   public static BlendFactor fromCode(int code) {
      if (code == 0) {
         return NONE;
      } else if (code == 1) {
         return ONE;
      } else {
         return code == 2 ? TWO : null;
      }
   }
}
