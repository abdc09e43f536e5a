package app.ui;

/**
 * The console's "shortcut" command (CommandRegistry lists it). The code doesn't give this class: its
 * plainest form hands the whole line on to the server as the slash command "/shortcut ...", as
 * CmdEchoCommand and SayCommand hand theirs on through GameClient.handleChatCommand.
 */
public final class ShortcutCommand extends NamedHandler {

    public ShortcutCommand() {
        super("shortcut");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.versionInfo.handleChatCommand(Channels.NORMAL, "/" + String.join(" ", args), "", true);
    }
}
