/*
 * Message holding one status code, which falls back to a default when the code is unknown.
 * Applying it shows the translated text and passes the status to the reward window.
 */
package app.ui;

public final class NotificationUpdate extends BaseRecord {
	public MailError status;

	@Override
	public final void read() {
		byte code = reader.get();
		IntMap map = MailError.BY_CODE;
		MailError type;
		// An unknown code falls back to MailError.DEFAULT.
		if(map.containsKey(code)) {
			type = (MailError)map.get(code);
		} else {
			type = MailError.DEFAULT;
		}
		this.status = type;
	}

	@Override
	public final void apply() {
		GameHandler game = (GameHandler)this.getAttachment();
		game.showMessage(Text.translate(this.status.textId),Channels.GAME_NOTIFICATIONS);
		HudScreen panel = game.game.hud;
		// The HUD or its reward window may be missing, and the message is still shown in either
		// case.
		if(panel != null) {
			MailWindow in = panel.rewardWindow;
			if(in != null) {
				in.showError(this.status);
			}
		}
	}
}
