/*
 * Runnable that sends a teleport chat command naming the target's player on the normal channel
 * through the game client.
 */
package app.ui;

public final class TeleportCommand implements Runnable {
    public final TableDef target;

    public TeleportCommand(TableDef target) {
        this.target = target;
    }

    @Override
    public final void run() {
        GameClient client = GameGlobals.versionInfo;
        String command = "//teleportto " + target.playerName;
        // The command is the fixed "//teleportto " prefix followed by the target's playerName.
        client.handleChatCommand(Channels.NORMAL, command, "", true);
    }
}
