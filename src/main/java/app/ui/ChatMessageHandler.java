/*
 * Effect handler that formats a standard server message with the source unit's name, queues it as
 * scene dialogue and marks the source as having shown its message.
 */
package app.ui;

public final class ChatMessageHandler extends Effect implements ActionHandler3 {
	@Override
	public final void apply(Unit receiver, Unit source, boolean specialMessage, boolean softfailmsg, short failmsg, boolean truant, BattleScreen2 scene, ActionContext ctx) {
		ServerMessages kind = ServerMessages.STANDARD;
		int index = 14;
		int messageHash = scene.battle.addCost(1128, source);
		String msg = Text.format((byte) 2, kind, index, messageHash, new String[] { source.getName() });
		scene.queueDialogue(msg, "", null);
		source.messageShown = true;
	}
	@Override
	public final byte priority() {
		return -7;
	}
}
