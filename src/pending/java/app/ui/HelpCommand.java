package app.ui;

/** Command {@code /help}: lists the chat commands that the player may use. */
public final class HelpCommand extends Option {
    public HelpCommand() {
        super("/help");
    }

    @Override
    public final void apply(String[] args) {
        StringBuilder names = new StringBuilder();
        int rank = GameGlobals.gameWorld.player.rank;
        for (Option option : (Iterable<Option>) ChannelRegistry.INSTANCE.handlers) {
            // Rank-limited commands are left out for players below their limit.
            if (rank >= option.getLimit()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(option.name);
            }
        }
        GameGlobals.versionInfo.sendSystemMessage(names.toString(), Channels.GAME_NOTIFICATIONS);
    }
}
