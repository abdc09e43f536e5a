/*
 * An effect with fixed priority -31. If the target's status is anything other than 1024, it shows
 * a message, clears the status and queues a TitanSteamEffect. Mode 2 then queues a room exit for
 * the target. Any other mode sets the battle's comRule to LAST, and mode 1 shows a dialogue before
 * doing so.
 */
package app.ui;

public final class ModeActionHandler2 extends Effect implements ActionHandler3 {
	public final byte mode;

	public ModeActionHandler2(byte mode) {
		this.mode = mode;
	}

	@Override
	public final byte priority() {
		return -31;
	}

	@Override
	public final void apply(Unit user, Unit target, boolean firstFlag, boolean secondFlag, short amount,
			boolean thirdFlag, BattleScreen2 screen, ActionContext context) {

		boolean changed = target.getStatus() != 1024;

		if (changed) {
			screen.queueMessages(Text.format(5077, target.getName(true)), "", null);
			target.clearStatus();

			TitanSteamEffect effect = new TitanSteamEffect(target, target.zone.index);
			screen.actionQueue.add(new Message(effect));
		}

		byte currentMode;
		// Mode 0 or any value other than 1 and 2 only sets comRule, with no message.
		if ((currentMode = this.mode) == 2) {
			screen.queueMessages(Text.format(16803005, target.getName(true)), "", null);
			Message message = new Message((byte) 0, new RoomExitListener(target, target).createExit(target));
			screen.actionQueue.add(message);
		} else {
			if (currentMode == 1) {
				screen.queueDialogue(Text.get(5078), "", null);
			}

			Battle state;
			(state = screen.battle).comRule = TokenType.LAST;
		}

	}
}
