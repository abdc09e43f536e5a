package app.ui;

/**
 * A button that stays checked or unchecked: a click flips it, then runs the click callbacks. The
 * "selected" state shows the check mark through the theme. userObject carries what the box stands
 * for (MatchmakingFrame keeps a language there).
 */
public class Checkbox extends Button {
    public static final InternedName SELECTED = InternedName.intern("selected");

    public boolean checked;
    public Object userObject;
    /** The box's state model under RenderContext3's name: the box itself (isChecked). */
    public final Checkbox model = this;
    /** The checked state under PlayerStateNotifier's name (state.isEnabled()). */
    public final CheckState state = new CheckState();

    public final class CheckState {
        public final boolean isEnabled() {
            return checked;
        }

        /** ToggleRunnable sets the box through its state. */
        public final void setSelected(boolean selected) {
            setChecked(selected);
        }
    }

    public Checkbox() {
        super();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        this.animState.set(SELECTED, checked);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setSelected(boolean selected) {
        setChecked(selected);
    }

    public final boolean isSelected() {
        return this.checked;
    }

    public final void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /** RenderContext3 sets 0 on a box below its stat's level; the code doesn't give what reads it. */
    public int index;

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void fireClick() {
        setChecked(!this.checked);
        super.fireClick();
    }

    @Override
    public String getWidgetType() {
        return "checkbox";
    }
}
