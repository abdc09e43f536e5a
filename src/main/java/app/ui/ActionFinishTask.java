/*
 * Runnable that finishes a battle action for one unit on its battle screen. After notifying any
 * tutorial battle view, it either consumes a pending move or resets the screen. Consuming a move
 * clears its event, selects a new target and re-enables the action button. The reset hides the
 * action panels, rebuilds the buttons and lays out the map panels. Both paths end in
 * updateActionButton.
 */
package app.ui;

public final class ActionFinishTask implements Runnable {
    public final Battle unit;
    public final BattleScreen2 battle;

    public ActionFinishTask(BattleScreen2 battle, Battle unit) {
        this.battle = battle;
        this.unit = unit;
    }

    @Override
    public final void run() {
        TutorialState tutorial = GameGlobals.tutorialState;
        if (tutorial != null && tutorial.battleView != null) {
            tutorial.battleView.onStart();
        }

        BattleScreen2 battleScreen = battle;

        // The move path needs a visible screen, a pending move whose slot is above 0, and an
        // occupied index on the unit; if any of these is missing, control falls through to the
        // reset path.
        if (((Widget3) battleScreen.screen).visible && battleScreen.pendingMove != null
                && battleScreen.pendingMove.slot > 0 && unit.lastOccupied() >= 0) {
            Battle state = unit;
            int i = state.lastOccupied();
            // The index is checked against the array bounds again before clearing, and the write
            // holds the array's lock.
            if (i >= 0 && i < state.moveEvents.length) {
                synchronized (state.moveEvents) {
                    state.moveEvents[i] = null;
                }
            }

            battleScreen = battle;
            battleScreen.pendingMove = null;
            battleScreen.selectTarget(unit.findUnassigned());

            Battle current = unit;
            if (current.rules == ActorType.STANDARD) {
                if (current.mode == TagType.LIST_TAG) {
                    battle.actionButton.setEnabled(true);
                } else {
                    battleScreen = battle;
                    Button button = battleScreen.actionButton;
                    CardSelection slot = battleScreen.activeUnit;
                    boolean flag = false;
                    // Outside list mode the button is enabled only when a unit is active and its
                    // slot is not 1.
                    if (slot != null && slot.slot != 1) {
                        flag = true;
                    }

                    button.setEnabled(flag);
                }
            }

            battle.updateActionButton();
            return;
        }

        if (unit.rules == ActorType.SPECIAL) {
            battleScreen.activeUnit = CardSelection.of(unit.getNormalizedMode(), (byte) 1);
        }

        battleScreen.ballCountWidget.setEnabled(false);
        battleScreen.lockAnchors();
        battle.actionPanel2.setVisible(false);
        battle.bottomPanel.setVisible(false);
        battle.actionPanel.setVisible(false);
        battle.actionMenu.setVisible(false);
        battle.bottomPanel2.setVisible(false);
        battleScreen.closeDialog();
        battle.createButtons();
        battleScreen.activeEffects.clear();

        battleScreen = battle;
        Button[] panels = battleScreen.mapPanels;
        // Touch or mobile shows every map panel, otherwise half rounded down: 8 panels give 8 or
        // 4, and 7 give 7 or 3.
        int n = GameGlobals.isTouchOrMobile() ? battleScreen.mapPanels.length : battleScreen.mapPanels.length / 2;
        battleScreen.setButtons(panels, n, false, true);

        battle.updateActionButton();
    }
}
