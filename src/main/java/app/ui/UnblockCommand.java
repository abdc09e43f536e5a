/*
 * Handles "/unblock": it sends an unblock request for the named target, or shows usage when no
 * name is given.
 */
package app.ui;

public final class UnblockCommand extends Option {
	public UnblockCommand() {
		super("/unblock");
	}

	@Override
	public final void apply(String[] args) {
		// args[1] holds the target name.
		if(args.length < 2) {
			GameGlobals.versionInfo.showMessage("/unblock <target name>", Channels.GAME_NOTIFICATIONS);
		} else {
			String target = args[1];
			GameGlobals.versionInfo.connection.sendPacket(new UnblockRequest(target));
		}
	}
}
