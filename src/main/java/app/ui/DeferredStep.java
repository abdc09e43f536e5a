package app.ui;

/**
 * A step run later for a widget (LevelStepAction, which the code has extend DeferredAction, a final
 * HudScreen task of another shape): the code doesn't give this base; run does the subclass's step.
 */
public abstract class DeferredStep implements Runnable {
    public final Widget owner;

    public DeferredStep(Widget owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        runStep();
    }

    public abstract void runStep();
}
