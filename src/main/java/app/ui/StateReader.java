/*
 * Reads two tables of per-slot state from a record, then writes them into the matching session
 * records. In each table, a slot starts with a flag byte; only a flag of 1 is followed by a timed
 * byte and a short value. apply runs only when a stage exists and updates only flagged slots that
 * have a session record.
 */
package app.ui;

public final class StateReader extends BaseRecord {
   public final boolean[][] flags = new boolean[2][];
   public final boolean[][] timed = new boolean[2][];
   public final int[][] values = new int[2][];

   @Override
   public void read() {
      for (byte tableIndex = 0; tableIndex < 2; tableIndex++) {
         // The count is an unsigned byte, up to 255 slots.
         int count = reader.get() & 255;
         this.flags[tableIndex] = new boolean[count];
         this.timed[tableIndex] = new boolean[count];
         this.values[tableIndex] = new int[count];

         for (int slot = 0; slot < count; slot++) {
            // Any byte other than 1 counts as unflagged, and that slot reads no further bytes.
            this.flags[tableIndex][slot] = reader.get() == 1;
            if (this.flags[tableIndex][slot]) {
               this.timed[tableIndex][slot] = reader.get() == 1;
               // getShort is sign-extended, so values range from -32768 to 32767.
               this.values[tableIndex][slot] = reader.getShort();
            }
         }
      }
   }

   @Override
   public void apply() {
      // Without a stage, nothing read is applied.
      if (GameGlobals.stageHolder != null) {
         for (byte tableIndex = 0; tableIndex < this.flags.length; tableIndex++) {
            for (byte slot = 0; slot < this.flags[tableIndex].length; slot++) {
               if (this.flags[tableIndex][slot]) {
                  SessionState record = GameGlobals.stageHolder.getSessionState(tableIndex, slot);
                  if (record != null) {
                     boolean timed = this.timed[tableIndex][slot];
                     int timerValue = this.values[tableIndex][slot];
                     record.dirty = timed;
                     record.retries = timerValue;
                     if (timed) {
                        // The start time is set to the current second just before the elapsed time
                        // is measured, so the subtraction is usually zero.
                        record.index = (int)(System.currentTimeMillis() / 1000L);

                        int remaining;
                        if (record.dirty) {
                           remaining = record.retries - (int)((System.currentTimeMillis() / 1000L) - record.index);
                           if (remaining < 0) {
                              remaining = 0;
                           }

                           // The old lastId caps the result when positive. For example, with
                           // retries 30 and an earlier lastId of 10, remaining becomes 10 and
                           // lastId becomes 9; with an earlier lastId of 0, there is no cap and
                           // lastId becomes 29.
                           if (record.lastId > 0 && remaining > record.lastId) {
                              remaining = record.lastId;
                           }
                        } else {
                           remaining = record.retries;
                           if (remaining < 0) {
                              remaining = 0;
                           }
                        }

                        record.lastId = remaining - 1;
                     } else {
                        // An untimed slot is given -1 as its lastId.
                        record.lastId = -1;
                     }
                  }
               }
            }
         }
      }
   }
}
