package app.ui;

/**
 * A widget that shows one screen state at a time: UpdateTask applies the host's state once a
 * tween ends and focuses it. The code doesn't give this class (UpdateTask names it GameRoot, which
 * has no such state): its plainest form from UpdateTask.
 */
public class StateHost extends Widget3 {
    /** One screen state: the widget shown and focused, and the tween its switch waits on. */
    public static final class ShownState {
        public final Widget3 focus;
        public final ColorTween tween;

        public ShownState(Widget3 focus, ColorTween tween) {
            this.focus = focus;
            this.tween = tween;
        }
    }

    public ShownState state;

    /** Makes the state's widget the host's one child. */
    public void setState(ShownState state) {
        this.state = state;
        removeAllChildren();
        addChild(state.focus);
    }
}
