/*
 * Rotates one side's unit array in place, then renumbers and recalculates each unit. It tells the
 * battle view about the rotation, refreshes the slots, and shows, hides or rebinds each slot
 * button to match the new order.
 */
package app.ui;

/**
*  Rotates a team's slots by one position.
*/
public final class RotateSlotsTask extends Action2 {
	
	public final CardSelection slot;
	public final BattleScreen2 host;
	public final boolean clockwise;
	
	public RotateSlotsTask(CardSelection slot, BattleScreen2 host, boolean clockwise) {
		this.slot = slot;
		this.host = host;
		this.clockwise = clockwise;
	}
	
	@Override
	public final void start() {
		
		BattleScreen2 b = this.host;
		byte owner = this.slot.side;
		boolean clockwise = this.clockwise;
		Battle battle = b.battle;
		// Clockwise turns [A, B, C, D] into [B, C, D, A]; otherwise the result is [D, A, B, C].
		if(clockwise) {
			Unit[] team = battle.units[owner];
			Unit[] array = team;
			int n = team.length;
			Unit unit = array[0];
			System.arraycopy(team, 1, array, 0, n - 1);
			team[n - 1] = unit;
		}
		else {
			Unit[] team = battle.units[owner];
			Unit[] array = team;
			int n = team.length - 1;
			Unit unit = array[n];
			System.arraycopy(team, 0, array, 1, n);
			team[0] = unit;
		}
		
		// Slot indices must be rewritten after the move so each unit's slot matches its new
		// array position before it is recalculated.
		for(int i = 0; i < battle.units[owner].length; ++i) {
			Unit unit2;
			if((unit2 = battle.units[owner][i]) != null) {
				unit2.slot = (byte)i;
				unit2.recalculate();
			}
		}
		if(GameGlobals.tutorialState.battleView != null) {
			// The view is told whether the rotated side equals the battle's normalized mode.
			boolean sameMode = false;
			if(owner == battle.getNormalizedMode())
				sameMode = true;
			GameGlobals.tutorialState.battleView.onToggle(sameMode, clockwise);
		}
		
		b.refreshSlots(false);
		
		Unit[] team2 = b.battle.units[owner];
		
		for(int i2 = 0; i2 < team2.length; ++i2) {
			BaseStage slot = b.buttonAt(owner, (byte)i2);
			Unit unit3;
			// Empty or defeated slots hide their button; the others show it and bind their unit.
			if((unit3 = team2[i2]) == null || unit3.defeated) {
				slot.setVisible(false);
			} else {
				slot.setVisible(true);
				slot.view.setUnit(team2[i2]);
				slot.syncItemEntry();
			}
		}
	}
	
	/**
	 * All the work happens in start, so the task finishes at once.
	 */
	@Override
	public final boolean isFinished() {
		return true;
	}
	
	@Override
	public final Kind3 getPhase() {
		return Kind3.ZONE;
	}
}
