package app.ui;

/**
 * Moves a unit's XP bar (its BaseStage) to a position counted in levels: StepRewardAction queues
 * the steps passed plus the share of the level the new experience lands in (1.25 = one level up,
 * then a quarter of the next). The code gives no animation for the passing levels: the bar takes
 * the final level's share at once and the queue goes on.
 */
public final class StepPositionAction extends Action2 {
    public final float position;
    public final BaseStage stage;

    public StepPositionAction(float position, BaseStage stage) {
        this.position = position;
        this.stage = stage;
    }

    @Override
    public void start() {
        if (this.stage != null && this.stage.progressBar != null) {
            this.stage.progressBar.setValue(this.position - (int) this.position);
        }
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.NONE;
    }
}
