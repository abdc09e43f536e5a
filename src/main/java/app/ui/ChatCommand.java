package app.ui;

/**
 * The console's "chat" command (CommandRegistry lists it). The code doesn't give this class: its
 * plainest form hands the whole line on to the server as the slash command "/chat ...", as
 * CmdEchoCommand and SayCommand hand theirs on through GameClient.handleChatCommand.
 */
public final class ChatCommand extends NamedHandler {

    public ChatCommand() {
        super("chat");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.versionInfo.handleChatCommand(Channels.NORMAL, "/" + String.join(" ", args), "", true);
    }
}
