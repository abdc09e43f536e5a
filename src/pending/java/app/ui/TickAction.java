package app.ui;

/**
 * Battle action that advances a hazard by one tick.
 */
public final class TickAction extends CommandHandler {
    public final Hazard hazard;

    public TickAction(Hazard hazard) {
        this.hazard = hazard;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        this.hazard.tick();
    }
}
