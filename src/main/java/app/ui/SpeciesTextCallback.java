package app.ui;

/**
 * The battle queue entry SpeciesTextAction adds when a unit has a move to learn and no free slot:
 * it shows the move panel (BattlePanel2) on the battle screen and ends once the player has picked
 * the move to forget or given up on the new one (BattlePanel2 drops the panel then). The code
 * doesn't give this class; its callers do.
 */
public final class SpeciesTextCallback extends Action2 {
    public final SpeciesTextAction owner;
    public BattleScreen2 screen;

    public SpeciesTextCallback(SpeciesTextAction owner) {
        this.owner = owner;
    }

    @Override
    public final void start() {
        BattleScreen2 screen = this.screen = GameGlobals.tutorialState.battleView.hud;
        screen.mainButton = new BattlePanel2(screen, this.owner);
        screen.addChild(screen.mainButton);
    }

    @Override
    public final boolean isFinished() {
        return this.screen != null && this.screen.mainButton == null;
    }

    @Override
    public final Kind3 getPhase() {
        return Kind3.DEFAULT;
    }
}
