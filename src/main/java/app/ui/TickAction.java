package app.ui;

/**
 * Battle action that applies a deferred ClearCacheMessage in turn with the stage's other messages.
 */
public final class TickAction extends CommandHandler {
    public final ClearCacheMessage hazard;

    public TickAction(ClearCacheMessage hazard) {
        this.hazard = hazard;
    }

    @Override
    public final void handle(BattleScreen2 screen) {
        this.hazard.applyNow();
    }
}
