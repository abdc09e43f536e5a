/*
 * Chat command "/bgm" that reports the looping sound's priority and speed code as a system message
 * on the game-notifications channel.
 */
package app.ui;

public final class BgmDebugCommand extends Option {
	public BgmDebugCommand () {
		super("/bgm");
	}

	@Override
	public final void apply (String[] command) {
		final GameClient inputMonitor;
		// With no looping sound, both fields print 0, giving "Playing bgm sounds/0/0".
		StringBuilder builder = new StringBuilder("Playing bgm sounds/");
		short i;
		MediaControl speedSchedule;
		(inputMonitor = GameGlobals.versionInfo)
			.sendSystemMessage((builder = builder.append((speedSchedule = GameGlobals.screenManager.loopingSound)
			!= null ? speedSchedule.getPriority()
			: 0)
			.append("/"))
			.append((i = (speedSchedule = GameGlobals.screenManager.loopingSound)
			!= null ? speedSchedule.getSpeedCode()
			: 0)).toString(),
			Channels.GAME_NOTIFICATIONS);
	}
}
