/*
 * Handles the /spectate command: finds the named player and sends a packet with that player's key,
 * or posts a system message instead.
 */
package app.ui;

public final class SpectateCommand extends Option {

	public SpectateCommand() {
		super("/spectate");
	}

	@Override
	public final void apply(String[] args) {
		// args[1] holds the target name, so fewer than two entries prints usage.
		if (args.length < 2) {
			GameGlobals.versionInfo.sendSystemMessage("/spectate <target name>", Channels.GAME_NOTIFICATIONS);
			return;
		}
		String targetName = args[1];
		Entity target = GameGlobals.gameWorld.findPlayerByName(targetName);
		if (target == null) {
			GameGlobals.versionInfo.sendSystemMessage(Text.get(68),
					Channels.GAME_NOTIFICATIONS);
			return;
		}
		GameGlobals.versionInfo.connection.sendPacket(new TimestampWriter(target.key));
	}
}
