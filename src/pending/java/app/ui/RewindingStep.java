package app.ui;

/**
 * Step that holds back its delayed timer by one each time it is rewound while running.
 */
public final class RewindingStep
        extends Step {
    public RewindingStep(Theme[] themes, int x, int y, int width, int height) {
        super(themes, 0, x, y, width, height);
    }

    @Override
    public final void rewind() {
        // When not running, neither the timer nor the parent rewind is touched.
        if (!isRunning()) {
            return;
        }
        delayedTimer--;
        super.rewind();
    }
}
