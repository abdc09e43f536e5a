/*
 * Chat option /seasonoverride. It sets a month override on Clock3.INSTANCE from the second
 * argument, then resets every transit route and refreshes the world overlay if one exists.
 */
package app.ui;

public final class SeasonOverrideCommand extends Option {
    public SeasonOverrideCommand() {
        super("/seasonoverride");
    }

    @Override
    public final int getLimit() {
        return 8;
    }

    @Override
    public final void apply(String[] args) {
        // Fewer than two arguments, or a second argument that is not a number in byte range (such
        // as 200), only prints the usage text and changes nothing.
        if (args.length < 2) {
            GameGlobals.versionInfo.sendSystemMessage("/seasonoverride <0-3, -1 to disable>", Channels.GAME_NOTIFICATIONS);
        } else {
            byte season;
            try {
                season = Byte.parseByte(args[1]);
            } catch (NumberFormatException e) {
                GameGlobals.versionInfo.sendSystemMessage("/seasonoverride <0-3, -1 to disable>", Channels.GAME_NOTIFICATIONS);
                return;
            }

            // The parsed value is passed through unchecked, so any byte is accepted, not only the
            // range shown in the usage text.
            Clock3.INSTANCE.setMonthOverride(season);
            TransitRoute[] routes = (TransitRoute[]) GameGlobals.currentLevel.routeNetwork.routes.items;
            int count = routes.length;

            for(int i = 0; i < count; ++i) {
                TransitRoute route = routes[i];
                // Null slots in the route array are skipped.
                if (route != null) {
                    route.reset();
                }
            }

            WorldView overlay;
            if ((overlay = GameGlobals.tutorialState.overlay) != null) {
                overlay.refresh();
            }

        }
    }
}
