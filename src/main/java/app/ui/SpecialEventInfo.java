/*
 * Fixed settings for an event tracker panel: slot, row count, id range, string ids and record
 * table. getHintText formats a hint from a level and a value ranked against twenty thresholds.
 */
package app.ui;

public final class SpecialEventInfo extends EventTrackerPanel {
   @Override
   public final short getCurrentSlot() {
      return 1010;
   }

   @Override
   public final short getRowCount() {
      return 6;
   }

   @Override
   public final int getProgressFormatId() {
      return 16800221;
   }

   @Override
   public final String getSubtitle() {
      return "event-progressbar-halloween-pumpcat";
   }

   @Override
   public final String getHintText(byte level, short value) {
      // Picks the first threshold the value does not exceed; above all twenty it falls back to 0,
      // e.g. a value above threshold 0 but not above threshold 1 gives index 1.
      int index = 0;

      while(true) {
         if(index >= 20) {
            index = 0;
            break;
         }

         if(value <= EventTables.codeOffsets[index]) {
            break;
         }

         ++index;
      }

      // Both parts are string ids: 250000 plus the level, and 16800300 plus the bucket index.
      return Strings2.format(16800214, new String[]{Strings2.getString(level + 250000), Strings2.getString(16800300 + index)});
   }

   @Override
   public final short getFirstId() {
      return 800;
   }

   @Override
   public final short getLastId() {
      return 1009;
   }

   @Override
   public final int[][] getEntryData() {
      return EventTables.codeRecords;
   }

   @Override
   public final void setContentNode(LayoutCache cache) {
      cache.setTileSets(SpriteCache.INSTANCE.getSpriteById((short)1317));
      // Touch or mobile doubles the scale and uses a 2,3 offset; otherwise scale is left alone and
      // the offset is 6,6.
      if(GameGlobals.isTouchOrMobile()) {
         cache.scale = 2.0F;
         cache.offsetX = 2;
         cache.offsetY = 3;
      } else {
         cache.offsetX = 6;
         cache.offsetY = 6;
      }

   }
}
