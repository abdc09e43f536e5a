package app.ui;

/**
 * Record that holds three shorts, read in x, y, z order.
 */
public final class PositionUpdate extends BaseRecord {

   public short xPos;
   public short yPos;
   public short zPos;


   @Override
   public final void readFields() {
      this.xPos = this.buffer.getShort();
      this.yPos = this.buffer.getShort();
      this.zPos = this.buffer.getShort();
   }

   @Override
   public final void applyTo() {
      GameClient client = this.getClient();
      short x = this.xPos;
      short y = this.yPos;
      short z = this.zPos;
      // When the new y value is greater than the stored lastTickB, a sound plays and a
      // notification is shown before the fields are overwritten.
      if(client.lastTickB < y) {
         GameGlobals.screenManager.playSound((byte)2, (short)1631);
         client.showNotification(Localization.get(5817), Mode.GAME_NOTIFICATIONS);
      }

      client.lastTickA = x;
      client.lastTickB = y;
      client.lastTickC = z;
   }
}
