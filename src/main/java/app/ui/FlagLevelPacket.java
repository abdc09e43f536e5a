/*
 * Reads a level byte and a flag byte, then stores the level as the client's retryCount and, when
 * flagged, marks the player's tile layer dirty if one exists.
 */
package app.ui;

public final class FlagLevelPacket extends BaseRecord {

   public byte level;
   public boolean flagged;

   @Override
    public final void read() {
        this.level = this.reader.get();
        // Only a byte equal to 1 counts as true; any other value reads as false.
        this.flagged = this.reader.get() == 1;
    }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      byte i = this.level;
      boolean b = this.flagged;
      client.retryCount = i;
      if (b) {
         TileLayer3 map = client.entityManager.getPlayerTile();
         if (map != null) {
            map.dirty = b;
         }
      }
   }
}
