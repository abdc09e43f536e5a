/*
 * Reads three shorts and stores them as the client's lastTickA, B and C. When the new second value
 * exceeds the stored one, it plays a sound and shows a notification.
 */
package app.ui;

public final class PositionUpdate extends BaseRecord {

   public short xPos;
   public short yPos;
   public short zPos;


   @Override
   public final void read() {
      this.xPos = this.reader.getShort();
      this.yPos = this.reader.getShort();
      this.zPos = this.reader.getShort();
   }

   @Override
   public final void apply() {
      GameClient client = this.getAttachment();
      short x = this.xPos;
      short y = this.yPos;
      short z = this.zPos;
      // The comparison happens before lastTickB is overwritten below: with 3 stored, receiving 5
      // notifies and receiving 3 does not.
      if(client.lastTickB < y) {
         GameGlobals.screenManager.playSound((byte)2, (short)1631);
         client.showMessage(Text.get(5817), Channels.GAME_NOTIFICATIONS);
      }

      client.lastTickA = x;
      client.lastTickB = y;
      client.lastTickC = z;
   }
}
