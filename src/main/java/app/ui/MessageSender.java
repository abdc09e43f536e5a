/*
 * Looks up the item for itemId. When a stage holder and battle view exist and the target's key
 * matches a unit, it uses the item on that unit and refreshes the unit's button. The ITEM_USED
 * dialogue with the user's and item's names is queued every time.
 */
package app.ui;

/**
*  Uses an item on the target's unit and reports it in the battle dialogue.
*/
public final class MessageSender extends Effect implements ActionHandler3 {
	
	public final short itemId;
	
	public MessageSender(short itemId) {
		this.itemId = itemId;
	}
	
	@Override
	public final void apply(Unit user, Unit target, boolean inAbility, boolean logEntry, short arg6, boolean skipBroadcast, BattleScreen2 battle, ActionContext context) {
		Item item = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
		
		if(GameGlobals.stageHolder != null) {
			if(GameGlobals.tutorialState.battleView != null) {
				Unit slot = GameGlobals.stageHolder.findByKey(target.getKey());
				
				// A target with no matching unit skips the use and refresh but still gets the
				// dialogue.
				if(slot != null) {
					slot.useItem(this.itemId);
					BattleScreen2 screen = GameGlobals.tutorialState.battleView.hud;
					BaseStage b = screen.buttonAt(slot.side, slot.slot);
					b.view.refresh();
				}
			}
		}
		
		String txt = Text.format(
			(byte)2,
			ServerMessages.ITEM_USED,
			14,
			battle.battle.addCost(0x1EA, user),
			new String[] {
				user.getName(),
				Text.lookupName(item.nameKey)
			}
		);
		
		battle.queueDialogue(txt, "", null);
		
	}
	
	@Override
	public final byte priority() {
		return 70;
	}
}
