/*
 * Closed set of twenty-two value kinds, each with a position index and a byte code, built in the
 * static block. Codes run 0 to 10 and then 12 to 22, skipping 11. From index 11 on, code therefore
 * equals index + 1, and no kind has code 11. VALUES is in index order, and BY_CODE maps each code
 * to its kind, so code 12 finds VALUES[11].
 */
package app.ui;

public final class ValueKind2 {

   /**
    * Ten entries, true only at positions 2 and 9. It is shorter than VALUES, so it has no entry
    * for every kind.
    */
   public static final boolean[] SPECIAL_FLAGS = new boolean[]{false, false, true, false, false, false, false, false, false, true};
   public static final boolean[] HAS_PAYLOAD;
   public final byte code;
   public static final ValueKind2[] VALUES;
   public static final IntMap BY_CODE;
   public final int index;


   public ValueKind2(byte code, int index) {
      this.index = index;
      this.code = code;
   }

   static {
      ValueKind2 kind0 = new ValueKind2((byte)0, 0);
      ValueKind2 kind1 = new ValueKind2((byte)1, 1);
      ValueKind2 kind2 = new ValueKind2((byte)2, 2);
      ValueKind2 kind3 = new ValueKind2((byte)3, 3);
      ValueKind2 kind4 = new ValueKind2((byte)4, 4);
      ValueKind2 kind5 = new ValueKind2((byte)5, 5);
      ValueKind2 kind6 = new ValueKind2((byte)6, 6);
      ValueKind2 kind7 = new ValueKind2((byte)7, 7);
      ValueKind2 kind8 = new ValueKind2((byte)8, 8);
      ValueKind2 kind9 = new ValueKind2((byte)9, 9);
      ValueKind2 kind10 = new ValueKind2((byte)10, 10);
      ValueKind2 kind11 = new ValueKind2((byte)12, 11);
      ValueKind2 kind12 = new ValueKind2((byte)13, 12);
      ValueKind2 kind13 = new ValueKind2((byte)14, 13);
      ValueKind2 kind14 = new ValueKind2((byte)15, 14);
      ValueKind2 kind15 = new ValueKind2((byte)16, 15);
      ValueKind2 kind16 = new ValueKind2((byte)17, 16);
      ValueKind2 kind17 = new ValueKind2((byte)18, 17);
      ValueKind2 kind18 = new ValueKind2((byte)19, 18);
      ValueKind2 kind19 = new ValueKind2((byte)20, 19);
      ValueKind2 kind20 = new ValueKind2((byte)21, 20);
      ValueKind2 kind21 = new ValueKind2((byte)22, 21);
      ValueKind2[] all;
      ValueKind2[] values = all = new ValueKind2[22];
      values[0] = kind0;
      values[1] = kind1;
      values[2] = kind2;
      values[3] = kind3;
      values[4] = kind4;
      values[5] = kind5;
      values[6] = kind6;
      values[7] = kind7;
      values[8] = kind8;
      values[9] = kind9;
      values[10] = kind10;
      values[11] = kind11;
      values[12] = kind12;
      values[13] = kind13;
      values[14] = kind14;
      values[15] = kind15;
      values[16] = kind16;
      values[17] = kind17;
      values[18] = kind18;
      values[19] = kind19;
      values[20] = kind20;
      values[21] = kind21;
      VALUES = all;
      // Eight entries, true at positions 0, 1, 2 and 6. It is assigned after VALUES, and any index
      // above 7 would be out of bounds.
      HAS_PAYLOAD = new boolean[]{true, true, true, false, false, false, true, false};
      BY_CODE = new IntMap();
      ValueKind2[] copy;
      // BY_CODE is filled from a clone of VALUES, keyed by each kind's byte code rather than its
      // index.
      int count = (copy = (ValueKind2[])all.clone()).length;

      for(int i = 0; i < count; ++i) {
         ValueKind2 kind = copy[i];
         BY_CODE.put(kind.code, kind);
      }

   }
}
