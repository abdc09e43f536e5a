/*
 * Fixed table of status entries, each with an index, a byte wire code and an int code. VALUES
 * lists 32 entries whose index runs 0 to 31 in array order, and LOOKUP maps each wire code to its
 * entry. Wire codes match the index up to 16, then jump (20, 21, 22, 23, 30 and on), so entries
 * must be found through LOOKUP, not by using the wire code as an array position.
 */
package app.ui;

public final class StatusCode3 {
   public static final StatusCode3 CODE_5850 = new StatusCode3(0, 0, 5850);
   public static final StatusCode3 CODE_5851 = new StatusCode3(1, 1, 5851);
   public static final StatusCode3 CODE_5852 = new StatusCode3(2, 2, 5852);
   public static final StatusCode3 CODE_5853 = new StatusCode3(3, 3, 5853);
   public static final StatusCode3 CODE_5854 = new StatusCode3(4, 4, 5854);
   public static final StatusCode3 CODE_5855 = new StatusCode3(5, 5, 5855);
   public static final StatusCode3 CODE_5856 = new StatusCode3(6, 6, 5856);
   public static final StatusCode3 CODE_5857 = new StatusCode3(7, 7, 5857);
   public static final StatusCode3 CODE_5858 = new StatusCode3(8, 8, 5858);
   public static final StatusCode3 CODE_5859 = new StatusCode3(9, 9, 5859);
   public static final StatusCode3 CODE_5860 = new StatusCode3(10, 10, 5860);
   public static final StatusCode3 CODE_5862 = new StatusCode3(12, 12, 5862);
   public static final StatusCode3 CODE_5863 = new StatusCode3(13, 13, 5863);
   public static final StatusCode3 CODE_6002 = new StatusCode3(14, 14, 6002);
   public static final StatusCode3 CODE_5865 = new StatusCode3(15, 15, 5865);
   public static final StatusCode3 CODE_5870 = new StatusCode3(17, 20, 5870);
   public static final StatusCode3 CODE_5871 = new StatusCode3(18, 21, 5871);
   public static final StatusCode3 CODE_5906 = new StatusCode3(20, 23, 5906);
   public static final StatusCode3 CODE_5880 = new StatusCode3(21, 30, 5880);
   public static final StatusCode3 CODE_5884 = new StatusCode3(25, 34, 5884);
   public static final StatusCode3 CODE_5890 = new StatusCode3(27, 40, 5890);
   /**
    * The named constants are created first and reused here, so a named constant and its VALUES
    * slot are the same object; unnamed entries can be reached only through VALUES or LOOKUP.
    */
   public static final StatusCode3[] VALUES = new StatusCode3[]{
      CODE_5850, CODE_5851, CODE_5852, CODE_5853, CODE_5854, CODE_5855, CODE_5856, CODE_5857, CODE_5858, CODE_5859, CODE_5860, new StatusCode3(11, 11, 5861), CODE_5862, CODE_5863, CODE_6002, CODE_5865, new StatusCode3(16, 16, 1973), CODE_5870, CODE_5871, new StatusCode3(19, 22, 5872), CODE_5906, CODE_5880, new StatusCode3(22, 31, 5881), new StatusCode3(23, 32, 5882), new StatusCode3(24, 33, 5883), CODE_5884, new StatusCode3(26, 35, 5885), CODE_5890, new StatusCode3(28, 41, 5891), new StatusCode3(29, 42, 5849), new StatusCode3(30, 43, 5818), new StatusCode3(31, 44, 5873)};
   /**
    * Declared before the static block, so it already exists when the block fills it.
    */
   public static final IntMap LOOKUP = new IntMap();
   /**
    * The statuses that end a wait (NotifyAction closes its wait dialog on them). The code doesn't
    * say which of the codes above they are, so they are kept apart from VALUES and no wire code
    * reads as them.
    */
   public static final StatusCode3 FINISHED = new StatusCode3(-1, -1, -1);
   public static final StatusCode3 ABORTED = new StatusCode3(-2, -2, -2);
   public final int index;
   /**
    * Every wire code in VALUES is at most 44, so the byte cast keeps its value.
    */
   public final byte wireCode;
   public final int code;

   public StatusCode3(int index, int wireCode, int code) {
      this.index = index;
      this.wireCode = (byte)wireCode;
      this.code = code;
   }

   static {
      // No two entries share a wire code, so no put overwrites another; FINISHED and ABORTED are
      // not in VALUES and never enter LOOKUP.
      for (StatusCode3 value : VALUES.clone()) {
         LOOKUP.put(value.wireCode, value);
      }
   }
}
