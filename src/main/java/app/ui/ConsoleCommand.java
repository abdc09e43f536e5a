package app.ui;

/**
 * The console's "console" command (CommandRegistry lists it). The code doesn't give this class: its
 * plainest form hands the whole line on to the server as the slash command "/console ...", as
 * CmdEchoCommand and SayCommand hand theirs on through GameClient.handleChatCommand.
 */
public final class ConsoleCommand extends NamedHandler {

    public ConsoleCommand() {
        super("console");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.versionInfo.handleChatCommand(Channels.NORMAL, "/" + String.join(" ", args), "", true);
    }
}
