package app.ui;

/**
 * The console's "client" command (CommandRegistry lists it). The code doesn't give this class: its
 * plainest form hands the whole line on to the server as the slash command "/client ...", as
 * CmdEchoCommand and SayCommand hand theirs on through GameClient.handleChatCommand.
 */
public final class ClientCommand extends NamedHandler {

    public ClientCommand() {
        super("client");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.versionInfo.handleChatCommand(Channels.NORMAL, "/" + String.join(" ", args), "", true);
    }
}
