package app.ui;

/**
 * The console's "local" command (CommandRegistry lists it). The code doesn't give this class: its
 * plainest form hands the whole line on to the server as the slash command "/local ...", as
 * CmdEchoCommand and SayCommand hand theirs on through GameClient.handleChatCommand.
 */
public final class LocalCommand extends NamedHandler {

    public LocalCommand() {
        super("local");
    }

    @Override
    public final void onMessage(String[] args) {
        GameGlobals.versionInfo.handleChatCommand(Channels.NORMAL, "/" + String.join(" ", args), "", true);
    }
}
