/*
 * Fixed table of 25 skill types with ids 0–24, where each code equals its id. Ids 0–2 have no
 * category, 3–18 are tagged `PairTag.OK` and 19–24 `PairTag.INVALID`. The static block builds
 * `VALUES` with the array index equal to the id, and fills `BY_CODE` to map each code to its
 * instance.
 */
package app.ui;

import java.util.stream.Stream;

public final class SkillType {
   public static final SkillType NONE;
   public static final SkillType FIRST;
   public static final SkillType SECOND;
   public static final SkillType[] VALUES;
   public static final IntMap BY_CODE;
   public final int id;
   /**
    * Stored as a byte; every code in the table is at most 24, so none is truncated.
    */
   public final byte code;
   public final PairTag category;

   static {
      NONE = new SkillType(0, 0, null);
      FIRST = new SkillType(1, 1, null);
      SECOND = new SkillType(2, 2, null);
      PairTag ok = PairTag.OK;
      VALUES = new SkillType[]{NONE, FIRST, SECOND,
         new SkillType(3, 3, ok), new SkillType(4, 4, ok), new SkillType(5, 5, ok), new SkillType(6, 6, ok),
         new SkillType(7, 7, ok), new SkillType(8, 8, ok), new SkillType(9, 9, ok), new SkillType(10, 10, ok),
         new SkillType(11, 11, ok), new SkillType(12, 12, ok), new SkillType(13, 13, ok), new SkillType(14, 14, ok),
         new SkillType(15, 15, ok), new SkillType(16, 16, ok), new SkillType(17, 17, ok), new SkillType(18, 18, ok),
         new SkillType(19, 19, PairTag.INVALID), new SkillType(20, 20, PairTag.INVALID), new SkillType(21, 21, PairTag.INVALID),
         new SkillType(22, 22, PairTag.INVALID), new SkillType(23, 23, PairTag.INVALID), new SkillType(24, 24, PairTag.INVALID)};
      SkillType[] copy = VALUES.clone();
      BY_CODE = new IntMap();
      // Each type is put into the map under its code; since codes are unique, `BY_CODE` ends with
      // all 25 entries.
      Stream.of(copy).forEach((type) -> {
         BY_CODE.put(type.code, type);
      });
      SkillType[] withOkCategory = Stream.of(copy).filter((type) -> {
         return type.hasCategory() && type.category == PairTag.OK;
      }).toArray((size) -> {
         return new SkillType[size];
      });
   }

   public SkillType(int id, int code, PairTag category) {
      this.id = id;
      this.code = (byte)code;
      this.category = category;
   }

   public final boolean hasCategory() {
      // False only for NONE, FIRST and SECOND, the three types built with a null category.
      return this.category != null;
   }

   public final int getId() {
      return this.id;
   }
}
