/*
 * Handles the desyncdebug command: each message flips the shared GameScreen.desyncDebug flag and
 * prints the new value to the console in green.
 */
package app.ui;

public final class DesyncDebugCommand extends NamedHandler {
    public DesyncDebugCommand() {
        super("desyncdebug");
    }

    @Override
    public final void onMessage(String[] args) {
        GameScreen.desyncDebug = !GameScreen.desyncDebug;
        Console.instance.print(new StringBuilder().append("battle desync debugs ").append(GameScreen.desyncDebug).toString(), "green");
    }
}
