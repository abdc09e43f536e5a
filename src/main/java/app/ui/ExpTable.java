package app.ui;

/**
 * A species' experience curve (Definition.table): the total experience at which each level
 * starts. StepRewardAction walks it to move the XP bar and BaseStage reads it for the bar's share.
 * The code doesn't give this class's own behaviour: no curve is held or loaded anywhere, so every
 * level starts at 0 (the bar then shows a step's end, and no level-up is announced early).
 */
public final class ExpTable {
    public final int valueAt(int level) {
        return 0;
    }
}
