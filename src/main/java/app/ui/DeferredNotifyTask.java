/*
 * Sends the message box's text once: the sending flag stops repeat runs, and the dialog closes
 * afterwards unless paired.
 */
package app.ui;

public final class DeferredNotifyTask implements Runnable {
	public final MessageBox owner;
	public DeferredNotifyTask(final MessageBox messageBox) {
		this.owner = messageBox;
	}
	
	@Override
	public final void run() {
		final MessageBox messageBox = this.owner;
		final DialogBase dialogBase = messageBox;
		final String s = messageBox.layout.content.text;
		if (!messageBox.sending) {
			dialogBase.sending = true;
			if (!dialogBase.config.limitedFlag) {
				final GameClient screens = GameGlobals.versionInfo;
				final byte channelId = dialogBase.channelId;
				// When not limited, the chat input is cleared and the text goes out tagged with
				// the dialog's channel.
				HudScreen.instance.chatPanel.input.setText("");
				screens.connection.sendPacket(new TaggedTextPacket(channelId, s));
			}
			if (!dialogBase.config.pairedFlag) {
				dialogBase.dispose();
			}
		}
	}
}
