package app.ui;

public final class ActionPacket extends BaseMessage {

	public MessageKind actionType;

	public SourceHolder pendingAction;

	static {
		LogFactory.getLogger(ActionPacket.class);
	}

	public ActionPacket() {
	}

	@Override
	public final void read() {
		byte code = reader.get();
		actionType = Lookups.require((MessageKind) MessageKind.REGISTRY.get(code),
			MessageKind.class, code);
		if (actionType == MessageKind.NONE) {
			pendingAction = readTableBody();
		}
	}

	@Override
	public final void apply() {
		// For kind NONE the table is stored under its owner key and a UI update is posted; any
		// other kind re-enables the confirm and cancel buttons and shows the kind's text, but only
		// if a control panel exists.
		GameHandler handler = (GameHandler) getAttachment();
		MessageKind kind = actionType;
		SourceHolder table = pendingAction;
		if (kind == MessageKind.NONE) {
			handler.slotGroup.entries.put(table.settings.owner, table);
			GameRoot game = handler.game;
			ServiceRegistry.platformInfo.post(new ReloadTask(game, handler));
			return;
		}
		ControlPanel panel = handler.game.controlPanel;
		if (panel != null) {
			panel.confirmButton.setEnabled(true);
			panel.cancelButton.setEnabled(true);
			GameRoot.notifier.showMessage(-1, Text.get(kind.value));
		}
	}

}
