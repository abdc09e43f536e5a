package app.ui;

/**
 * SocialWindow's search toggle beside the member list's search field (label 1682 names it): while
 * it is on, the field's text filters the members. A click flips it, then runs the action that
 * setAction adds. The code doesn't give this class: its plainest form from SocialWindow.
 */
public final class TextFieldModel extends Button {
    public boolean searchEnabled;

    public TextFieldModel() {
        setStyleName("checkbox");
        setOnClick(() -> setSearchEnabled(!this.searchEnabled));
    }

    public final void setSearchEnabled(boolean enabled) {
        this.searchEnabled = enabled;
        this.animState.set(TabButton3.SELECTED, enabled);
    }
}
