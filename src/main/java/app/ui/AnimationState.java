package app.ui;

import java.util.HashMap;

/**
 * The named on/off states of a widget ("hover", "pressed", "keyboardFocus", ...) that the theme's
 * paints pick their variant by, each with the time it last changed. A state that was never set
 * here is taken from the parent state, if there is one.
 */
public class AnimationState implements Chooser {
    public final AnimationState parent;
    public final HashMap<InternedName, Boolean> flags = new HashMap<>();
    public final HashMap<InternedName, Long> changedAt = new HashMap<>();

    public AnimationState() {
        this(null);
    }

    public AnimationState(AnimationState parent) {
        this.parent = parent;
    }

    public final void set(InternedName name, boolean on) {
        Boolean old = this.flags.put(name, on);
        if (old == null || old != on) {
            this.changedAt.put(name, System.currentTimeMillis());
        }
    }

    /** Restarts the state's animation without changing it. */
    public final void fireEvent(InternedName name) {
        this.changedAt.put(name, System.currentTimeMillis());
    }

    @Override
    public boolean test(InternedName name) {
        Boolean on = this.flags.get(name);
        if (on == null) {
            return this.parent != null && this.parent.test(name);
        }
        return on;
    }

    @Override
    public boolean isEnabled(InternedName name) {
        return true;
    }

    /** Milliseconds since the state last changed. */
    @Override
    public int getPriority(InternedName name) {
        Long at = this.changedAt.get(name);
        if (at == null) {
            return this.parent != null ? this.parent.getPriority(name) : Integer.MAX_VALUE;
        }
        return (int) Math.min(Integer.MAX_VALUE, System.currentTimeMillis() - at);
    }
}
