/*
 * The console command "dump": with fewer than two arguments it calls register with the usage line,
 * and "skilldurations", in any case, is accepted only during a battle.
 */
package app.ui;

public final class DumpCommand extends NamedHandler {

   public DumpCommand() {
      super("dump");
   }

   @Override
   public final void onMessage(String[] args) {
      if (args.length < 2) {
         register(">dump <skilldurations>");
      } else {
         // Any other second argument does nothing.
         if (args[1].equalsIgnoreCase("skilldurations")) {
            if (GameGlobals.stageHolder == null) {
               Console.instance.print("Only works in battle", "red");
               return;
            }

            PacketRegistry2.instance.getClass();
            register("Check your console log/clipboard for details.");
         }
      }
   }
}
