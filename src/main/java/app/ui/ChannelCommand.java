/*
 * Option bound to one channel: apply ignores its arguments and passes that channel to
 * versionInfo.onUnitMoved.
 */
package app.ui;

public final class ChannelCommand extends Option {
   public final Channels channel;

   public ChannelCommand(String s, Channels channel) {
      super(s, false);
      this.channel = channel;
   }

   @Override
   public final void apply(String[] args) {
      GameGlobals.versionInfo.onUnitMoved(null, this.channel, false, true);
   }
}
