/*
 * The /ping option sends TimestampPacket(-1, false) on the global connection and ignores its
 * arguments.
 */
package app.ui;

public final class PingCommand extends Option {
   public PingCommand() {
      super("/ping");
   }

   @Override
   public final void apply(String[] args) {
      GameGlobals.versionInfo.connection.sendPacket(new TimestampPacket(-1L, false));
   }
}
