/*
 * Handler for the say command. It joins its arguments into one message and posts it to the normal
 * chat channel.
 */
package app.ui;

public final class SayCommand extends NamedHandler {

    public SayCommand() {
        super("say");
    }

    @Override
    public final void onMessage(String[] args) {
        String message = "";
        // The loop starts at 1 to skip args[0]. For example, {say, hi, all} becomes "hi all".
        for (int i = 1; i < args.length; i++) {
            message += args[i];
            if (i != args.length - 1) {
                message = StringUtil.concat(message, " ");
            }
        }
        // With no arguments after the command the message is empty, and it is dropped.
        if (message.length() == 0) {
            return;
        }
        final GameClient game = GameGlobals.versionInfo;
        game.handleChatCommand(Channels.NORMAL, message, "", true);
    }
}
