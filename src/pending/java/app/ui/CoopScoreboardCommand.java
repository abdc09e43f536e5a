package app.ui;

public final class CoopScoreboardCommand extends Option {
   public CoopScoreboardCommand() {
      super("/coop_mission_scoreboard");
   }

   @Override
   public final void apply(final String[] token) {
      // Ignores the command tokens and always opens the same dialog.
      GameGlobals.versionInfo.dialogs.show(new NullDecoder());
   }
}
