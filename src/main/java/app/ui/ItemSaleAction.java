/*
 * Decodes a card selection and two flag bytes, and acts only while a battle exists. Without the
 * close flag it queues a ResetTraceEffect for the battle. With the close flag it locks the HUD
 * anchors, resets the start times of two panels and closes the dialog.
 */
package app.ui;

public final class ItemSaleAction extends BaseRecord {
	public CardSelection itemKey;
	public boolean isBuy;
	public boolean isClose;

	@Override
	public final void read() {
		itemKey = CardSelection.fromByte(reader.get());
		// A byte counts as true only when it equals 1; any other value reads as false.
		isBuy = (reader.get() & 255) == 1;
		isClose = (reader.get() & 255) == 1;
	}

	@Override
	public final void apply() {
		Battle battle;
		if ((battle = GameGlobals.stageHolder) != null) {
			if (!isClose) {
				var message = new ResetTraceEffect(itemKey, isBuy);
				battle.pendingMessages.add(message);
			} else {
				BattleScreen2 battleView = GameGlobals.tutorialState.battleView.hud;
				battleView.lockAnchors();
				battleView.actionPanel.resetStartTime(false);
				battleView.bottomPanel.resetStartTime(false);
				battleView.closeDialog();
			}
		}
	}

}
