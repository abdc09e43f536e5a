/*
 * Handles the "/block" command. With fewer than two arguments it shows a usage line in game
 * notifications; otherwise it sends a NamedWriter packet carrying the target name and a reason.
 */
package app.ui;

public final class BlockCommand extends Option {
   public BlockCommand() {
      super("/block");
   }

   @Override
   public final void apply(String[] args) {
      if (args.length < 2) {
         GameGlobals.versionInfo.sendSystemMessage("/block <target name> <block reason>", Channels.GAME_NOTIFICATIONS);
      } else {
         String targetName = args[1];
         StringBuilder reason = new StringBuilder();

         // args[0] is the command, so the reason joins words from index 2 with single spaces:
         // "/block foo too loud" gives target "foo" and reason "too loud", and two arguments give
         // an empty reason.
         for(int i = 2; i < args.length; ++i) {
            if (i > 2) {
               reason.append(" ");
            }

            reason.append(args[i]);
         }

         GameGlobals.versionInfo.connection.sendPacket(new NamedWriter(targetName, reason.toString()));
      }
   }
}
