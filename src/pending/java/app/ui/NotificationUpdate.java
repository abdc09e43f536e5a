package app.ui;

public final class NotificationUpdate extends BaseRecord {
	public NotificationType status;

	@Override
	public final void read() {
		byte code = reader.get();
		IntMap map = NotificationType.BY_CODE;
		NotificationType type;
		// An unknown code falls back to NotificationType.DEFAULT.
		if(map.containsKey(code)) {
			type = (NotificationType)map.get(code);
		} else {
			type = NotificationType.DEFAULT;
		}
		this.status = type;
	}

	@Override
	public final void apply() {
		GameHandler game = (GameHandler)this.getAttachment();
		game.showMessage(Text.translate(this.status.textId),Channels.GAME_NOTIFICATIONS);
		MailPanel panel = game.ui.mailPanel;
		// The mail window error is shown only when both the panel and the window exist; the game
		// message always appears.
		if(panel != null) {
			MailWindow in = panel.mailWindow;
			if(in != null) {
				in.showError(this.status);
			}
		}
	}
}
