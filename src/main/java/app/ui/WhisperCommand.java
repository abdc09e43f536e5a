/*
 * Chat option: with fewer than two arguments it sends text 1524 on the whisper channel. Otherwise
 * it adds the second argument to the HUD chat panel, if a HUD exists.
 */
package app.ui;

public final class WhisperCommand extends Option {
   public WhisperCommand(String name) {
      super(name);
   }

   @Override
   public final void apply(String[] args) {
      if (args.length < 2) {
         GameGlobals.versionInfo.sendSystemMessage(Text.getString(1524), Channels.WHISPER);
      } else {
         GameHandler handler = GameGlobals.versionInfo;
         String message = args[1];
         HudScreen hud;
         if ((hud = handler.game.hud) != null) {
            hud.chatPanel.addMessage(message);
         }

      }
   }
}
