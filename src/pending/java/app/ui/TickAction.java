package app.ui;

/**
 * Battle action that advances a hazard by one tick.
 */
public final class TickAction extends BattleAction {
    public final Hazard hazard;

    public TickAction(Hazard hazard) {
        this.hazard = hazard;
    }

    @Override
    public final void apply(BattleScreen2 screen) {
        this.hazard.tick();
    }
}
