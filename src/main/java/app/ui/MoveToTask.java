/*
 * Runnable that sends a moveto chat command for the target's map, coordinates, floor and layer on
 * the normal channel.
 */
package app.ui;

public final class MoveToTask implements Runnable {
   public final TableDef moveTarget;

   public MoveToTask(TableDef moveTarget) {
      this.moveTarget = moveTarget;
   }

   @Override
   public final void run() {
      GameClient client = GameGlobals.versionInfo;
      // For example, map 5, x 10, y 20, floor 0 and layer 1 give //moveto 5 10 20 0 1.
      String command = new StringBuilder("//moveto ").append(this.moveTarget.mapId).append(" ").append(this.moveTarget.x).append(" ").append(this.moveTarget.y).append(" ").append(this.moveTarget.floor).append(" ").append(this.moveTarget.layer).toString();
      // This throws if no client is set, before any command is sent.
      client.getClass();
      client.handleChatCommand(Channels.NORMAL, command, "", true);
   }
}
