package app.ui;

/**
 * The chat command "/duel <name>": challenges a player in the world by name with the duel's
 * rules (DuelConfirmDialog on the HUD, whose confirm sends the challenge). The code gives the
 * dialog and its request but nothing that opens it; JUDGEMENT: a chat command naming the player,
 * as /spectate does.
 */
public final class DuelCommand extends Option {
    public DuelCommand() {
        super("/duel");
    }

    @Override
    public final void apply(String[] args) {
        // args[0] is the command word itself, so a name needs at least two entries.
        if (args.length < 2) {
            GameGlobals.versionInfo.sendSystemMessage("/duel <target name>", Channels.GAME_NOTIFICATIONS);
            return;
        }
        HudScreen.instance.addChild(new DuelConfirmDialog(args[1]));
    }
}
