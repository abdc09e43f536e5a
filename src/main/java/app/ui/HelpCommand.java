package app.ui;

/** Command {@code /help}: lists the chat commands that the player may use. */
public final class HelpCommand extends Option {
    public HelpCommand() {
        super("/help");
    }

    @Override
    public final void apply(String[] args) {
        StringBuilder names = new StringBuilder();
        // The player's rank is its appearance's base rank, as AvatarRenderer2 reads it.
        int rank = GameGlobals.gameWorld.player.getCommand().getBaseStats().getRank();
        for (Option option : (Iterable<Option>) ChannelRegistry.INSTANCE.handlers) {
            // Listed as handleChatCommand runs them: enabled ones for all, the others from their rank.
            if (option.enabled || rank >= option.getLimit()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(option.name);
            }
        }
        GameGlobals.versionInfo.sendSystemMessage(names.toString(), Channels.GAME_NOTIFICATIONS);
    }
}
