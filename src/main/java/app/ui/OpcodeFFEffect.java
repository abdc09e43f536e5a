/*
 * Battle instruction -1. It gives the new skin to the target's unit in the stage holder, found by
 * the target's id, and refreshes that unit's button view on the tutorial battle HUD. It returns
 * without change when the stage holder, the battle view or the unit is missing.
 */
package app.ui;

public final class OpcodeFFEffect extends Effect implements ActionHandler3 {
    public final short skin;

    public OpcodeFFEffect(short candidateSkin) {
        this.skin = candidateSkin;
    }

    @Override
    public final void apply(Unit self, Unit targetUnit, boolean immediateKill, boolean willDie, short expiration, boolean fromSecondHit, BattleScreen2 screen, ActionContext context) {
        Unit previousMarker;
        if (GameGlobals.stageHolder == null || GameGlobals.tutorialState.battleView == null || (previousMarker = GameGlobals.stageHolder.findByKey(targetUnit.getId())) == null) {
            return;
        }
        previousMarker.setSkin(this.skin);
        BattleScreen2 battleScreen = GameGlobals.tutorialState.battleView.hud;
        battleScreen.getClass();
        battleScreen.buttonAt(previousMarker.side, previousMarker.slot).view.refresh();
    }

    @Override
    public final byte priority() {
        return -1;
    }
}
