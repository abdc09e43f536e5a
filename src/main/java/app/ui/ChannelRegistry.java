/*
 * Builds one shared list of chat command handlers: a fixed set of named commands first, then one
 * handler per alias of each chat channel. WHISPER aliases get a whisper handler, every other
 * channel's aliases get a generic handler bound to that channel, and channels whose aliases() is
 * null add nothing.
 */
package app.ui;

import java.util.ArrayList;

public final class ChannelRegistry {
   /**
    * Built once when the class loads; the constructor is public, so any further instance builds
    * its own separate list.
    */
   public static final ChannelRegistry INSTANCE = new ChannelRegistry();
   /**
    * Raw list kept in registration order; nothing checks for duplicate aliases, so a repeated
    * alias yields two handlers.
    */
   public final ArrayList handlers = new ArrayList<>();

   public ChannelRegistry() {
      this.handlers.add(new HelpCommand());
      this.handlers.add(new PingCommand());
      this.handlers.add(new ClearCommand());
      this.handlers.add(new ReplyCommand());
      this.handlers.add(new CoopScoreboardCommand());
      this.handlers.add(new BlockCommand());
      this.handlers.add(new UnblockCommand());
      this.handlers.add(new GarbageCollectCommand());
      this.handlers.add(new StatsCommand());
      this.handlers.add(new FpsCommand());
      this.handlers.add(new SpectateCommand());
      this.handlers.add(new ZoomCommand());
      this.handlers.add(new TestAnimationCommand());
      // The code registers no /time; TimeCommand is that command.
      this.handlers.add(new TimeCommand());
      this.handlers.add(new TimeOverrideCommand());
      this.handlers.add(new SeasonOverrideCommand());
      this.handlers.add(new DialogTestCommand());
      this.handlers.add(new NotificationTestCommand());
      this.handlers.add(new ReloadCommand());
      this.handlers.add(new ScreenshotCommand());
      this.handlers.add(new LanguageCommand());
      this.handlers.add(new SoundDebugCommand());
      this.handlers.add(new BgmDebugCommand());
      this.handlers.add(new WeatherCommand());
      this.handlers.add(new CalmEyesCommand());
      this.handlers.add(new NormalEyesCommand());
      this.handlers.add(new HighlightCommand());
      this.handlers.add(new EvolveCommand());
      Channels[] channels;
      // Channels.VALUES is walked in array order, so alias handlers follow channel order after all
      // fixed commands.
      int channelCount = (channels = Channels.VALUES).length;

      for (int i = 0; i < channelCount; i++) {
         Channels channel;
         // A channel returning null from aliases() is skipped entirely.
         if ((channel = channels[i]).aliases() != null) {
            String[] aliases;
            int aliasCount = (aliases = channel.aliases()).length;

            for (int j = 0; j < aliasCount; j++) {
               String alias = aliases[j];
               if (channel == Channels.WHISPER) {
                  this.handlers.add(new WhisperCommand(alias));
               } else {
                  this.handlers.add(new ChannelCommand(alias, channel));
               }
            }
         }
      }
   }
}
