package app.ui;

/** Command {@code /zoom <level>}: sets the game screen's zoom level; -1 fits it to the window. */
public final class ZoomCommand extends Option {
    public ZoomCommand() {
        super("/zoom");
    }

    @Override
    public final void apply(String[] args) {
        int level;
        try {
            // args[0] is the command itself, so the level is args[1].
            level = Integer.parseInt(args.length < 2 ? "" : args[1]);
        } catch (NumberFormatException e) {
            GameGlobals.versionInfo.sendSystemMessage("/zoom <level, -1 to fit>", Channels.GAME_NOTIFICATIONS);
            return;
        }
        GameConfig.gbaZoomLevel = level;
        GameConfig.saveConfig();
    }
}
