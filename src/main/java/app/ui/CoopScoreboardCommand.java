package app.ui;

public final class CoopScoreboardCommand extends Option {
   public CoopScoreboardCommand() {
      super("/coop_mission_scoreboard");
   }

   @Override
   public final void apply(final String[] token) {
      // Ignores the command tokens and sends the empty request; the server's ScoreUpdate opens
      // the scoreboard window.
      GameGlobals.versionInfo.connection.sendPacket(new NullDecoder());
   }
}
