package app.ui;

// Console command "/highlight": with no argument it resets the highlight,
// otherwise it highlights the player with the given name or the given numeric id.
public final class HighlightCommand extends Option {

    public HighlightCommand() {
        super("//highlight");
    }

    @Override
    public final void apply(String[] args) {
        // args[0] is the command word, so fewer than two entries means no argument was given and
        // the highlight is reset.
        if (args.length < 2) {
            EntityManager2.defaultKey = CacheKey2.ZERO;
            return;
        }

        PlayerRecord player;
        // Name lookup runs before numeric parsing, so a player whose name is all digits is matched
        // by name.
        if ((player = GameGlobals.gameWorld.findPlayerByName(args[1])) != null) {
            EntityManager2.defaultKey = player.key;
            return;
        }

        try {
            // Not a known name: treat the argument as a numeric id
            EntityManager2.defaultKey = CacheKey2.of(Long.parseLong(args[1]));
            return;
        } catch (NumberFormatException e) {}

        // Reached only when the argument is neither a known name nor a valid long.
        GameGlobals.versionInfo.showMessage("/highlight <id or name>", Channels.GAME_NOTIFICATIONS);
    }

    @Override
    public final int getLimit() {
        return 5;
    }
}
