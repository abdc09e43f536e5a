package app.ui;

/**
 * The step at the end of IntroScene's camera fly-in. The code doesn't give this class (the intro
 * names it beside an unrelated ResultCallback type): it sets the scene up for choosing, which is
 * SceneInitTask's work (title, tabs, marker, phase 1).
 */
public final class IntroEndCallback implements ScheduledMidTickListener {
    public final IntroScene scene;

    public IntroEndCallback(IntroScene scene) {
        this.scene = scene;
    }

    @Override
    public void onChange(int type, ActionState state) {
        new SceneInitTask(this.scene).run();
    }
}
