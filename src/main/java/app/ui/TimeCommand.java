/*
 * Handles /time by sending the game's phase name together with the current hour and minute as a
 * system message on the game notifications channel.
 */
package app.ui;

public final class TimeCommand extends Option
{
    public TimeCommand() {
        super("/time", false);
    }

    @Override
    public final void apply(String[] args) {
        GameClient game = GameGlobals.versionInfo;
        Clock3      clk = Clock3.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("Current Time: ");
        sb.append(clk.getHour());
        sb.append(":");
        // Minutes within the hour: 7384 seconds gives 184 after % 3600, then 3; the value is not
        // zero-padded.
        sb.append((clk.getGameSeconds() % (60 * 60)) / 60);
        sb.append(". (");
        game.sendSystemMessage(TextUtil.concat(clk.phase.displayName, sb, ")"), Channels.GAME_NOTIFICATIONS);
    }
}
