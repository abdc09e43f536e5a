package app.ui;

/**
 * The team preview's tutorial step (BattleGui queues it after the intro texts, except in quick
 * mode). The code doesn't give this class's own behaviour (no tutorial text or page): it shows
 * nothing and the preview goes on at once.
 */
public final class TutorialScreen extends Action2 {
    public final BattleGui gui;

    public TutorialScreen(BattleGui gui) {
        this.gui = gui;
    }

    @Override
    public void start() {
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
