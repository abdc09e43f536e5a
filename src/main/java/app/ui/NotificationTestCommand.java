/*
 * Handles /notificationtest. It parses the second argument as an integer string id and shows the
 * text Text.get returns for it on the game notifications channel. A missing or non-numeric id
 * sends the usage line to that channel instead.
 */
package app.ui;

public final class NotificationTestCommand extends Option {
   public NotificationTestCommand() {
      super("/notificationtest");
   }

   @Override
   public final void apply(String[] args) {
      if(args.length < 2) {
         GameGlobals.versionInfo.sendSystemMessage("/notificationtest <string_id>", Channels.GAME_NOTIFICATIONS);
      } else {
         int stringId;
         try {
            stringId = Integer.parseInt(args[1]);
         } catch (NumberFormatException e) {
            GameGlobals.versionInfo.sendSystemMessage("/notificationtest <string_id>", Channels.GAME_NOTIFICATIONS);
            return;
         }

         String message = Text.get(stringId, Text.DEFAULT_ARGS);
         GameGlobals.versionInfo.showMessage(message, Channels.GAME_NOTIFICATIONS);
      }
   }
}
