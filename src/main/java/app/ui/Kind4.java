/*
 * Fixed set of five kinds, each pairing an id with a byte code, plus a static map that resolves a
 * code back to its instance.
 */
package app.ui;

public final class Kind4 {
   public static final Kind4 FOUR;
   public static final Kind4 THREE = new Kind4(3, 3);
   public final int id;
   public static final Kind4 ZERO;
   public static final Kind4 ONE = new Kind4(1, 1);
   public static final Kind4[] VALUES;
   public final byte code;
   public static final Kind4 TWO;
   public static final Kind4[] VALUES_COPY;
   public static final IntMap BY_CODE;

   /**
    * An unknown code goes to Lookups.require together with the class and the code.
    */
   public static Kind4 fromCode(byte code) {
      return Lookups.require((Kind4)BY_CODE.get(
              code), Kind4.class, code);
   }

   public byte getCode() {
      return this.code;
   }

   @Override
   public String toString() {
      return Strings2.ids.contains(this.code + 310261) ? Strings2.lookup(
              this.code + 310261) : "";
   }

   public Kind4(int id, int code) {
      this.id = id;
      this.code = (byte)code;
   }

   static {
      // ONE and THREE were built by their field initializers, which run earlier in text order, so
      // all five exist when this block builds the arrays.
      ZERO = new Kind4(0, 0);
      TWO = new Kind4(2, 2);
      FOUR = new Kind4(4, 4);
      VALUES_COPY = new Kind4[]{ZERO, ONE, TWO, THREE, FOUR};
      // VALUES is a shallow clone, so it is a separate array that holds the same five instances as
      // VALUES_COPY.
      VALUES = (Kind4[])VALUES_COPY.clone();
      BY_CODE = new IntMap();
      Kind4[] all = VALUES;
      int count = all.length;

      for(int i = 0; i < count; ++i) {
         Kind4 kind = all[i];
         BY_CODE.put(kind.code, kind);
      }
   }

   public int getKeyId() {
      return this.code + 310418;
   }
}
