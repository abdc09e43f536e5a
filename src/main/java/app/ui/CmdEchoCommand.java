/*
 * Registered under the name "cmd", it joins every argument after the first with single spaces and
 * forwards the result as a "//"-prefixed chat command on the normal channel.
 */
package app.ui;

public final class CmdEchoCommand extends NamedHandler {

    public CmdEchoCommand() {
        super("cmd");
    }

    @Override
    public final void onMessage(String[] args) {
        String s = "";
        // joins every argument after the first, separated by spaces
        for (int x = 1; x < args.length; x++) {
            s = s + args[x];
            if (x != args.length - 1) {
                s = StringUtil.concat(s, " ");
            }
        }
        // Nothing is sent unless there is an argument past the first; for example {"cmd","a","b"}
        // sends "//a b".
        if (s.length() != 0) {
            GameClient gameclient = GameGlobals.versionInfo;
            StringBuilder returnstr = new StringBuilder();
            returnstr.append("//").append(s);
            gameclient.handleChatCommand(Channels.NORMAL, returnstr.toString(), "", true);
        }
    }
}
