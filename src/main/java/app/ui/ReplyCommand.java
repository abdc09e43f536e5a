package app.ui;

/**
 * Command {@code /r}: opens a whisper to the newest whisper partner, like {@code /w name}; each
 * further {@code /r name} steps to the partner after that name.
 */
public final class ReplyCommand extends Option {
    public ReplyCommand() {
        super("/r");
    }

    @Override
    public final void apply(String[] args) {
        String partner = ChatHistory.INSTANCE.nextWhisperTarget(args.length < 2 ? null : args[1]);
        if (partner == null) {
            // No partner yet: the whisper usage text, as /w without a name.
            GameGlobals.versionInfo.sendSystemMessage(Text.getString(1524), Channels.WHISPER);
            return;
        }
        HudScreen hud;
        // As WhisperCommand: with no HUD yet the partner is dropped.
        if ((hud = GameGlobals.versionInfo.game.hud) != null) {
            hud.chatPanel.addMessage(partner);
        }
    }
}
