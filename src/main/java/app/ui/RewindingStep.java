package app.ui;

/**
 * Step that moves its level back by one on each frame update while it is running.
 */
public final class RewindingStep
        extends Cooldown2 {
    public RewindingStep(Theme[] themes, int x, int y, int width, int height) {
        super(themes, 0, x, y, width, height);
    }

    @Override
    public final void updateFrame() {
        // When not running, neither the level nor the parent update is touched.
        if (!isActive()) {
            return;
        }
        level--;
        super.updateFrame();
    }
}
