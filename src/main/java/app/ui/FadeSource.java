package app.ui;

/**
 * The clock of a window's fade: counts the milliseconds since a key of the widget's animation
 * state last changed, and a tick restarts it (FocusableWidget's fade tween).
 */
public final class FadeSource implements Tickable2 {
    public final AnimationState state;
    public final InternedName key;

    public FadeSource(AnimationState state, InternedName key) {
        this.state = state;
        this.key = key;
    }

    @Override
    public void tick() {
        this.state.fireEvent(this.key);
    }

    @Override
    public int count() {
        return this.state.getPriority(this.key);
    }
}
