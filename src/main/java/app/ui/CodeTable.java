/*
 * At class load, fills the shared IntMap LOOKUP with nine entries for codes 0 to 8, so callers can
 * find an entry by its code.
 */
package app.ui;

public final class CodeTable {
   public static final IntMap LOOKUP = new IntMap();

   public CodeTable(int code, int stringId) {
      // The code is narrowed to a byte; the values 0 to 8 used below fit without change.
      this.code = (byte)code;
      this.stringId = stringId;
   }

   static {
      CodeTable[] entries;
      for(CodeTable entry : entries = new CodeTable[]{new CodeTable(0, 2733), new CodeTable(1, 2734), new CodeTable(2, 2735), new CodeTable(3, 2736), new CodeTable(4, 2737), new CodeTable(5, 2738), new CodeTable(6, 2739), new CodeTable(7, 2740), new CodeTable(8, 2741)}) {
         LOOKUP.put(entry.code, entry);
      }

   }

   public final byte code;
   public final int stringId;
}
