package app.ui;

/**
 * The framed panel of the login screens ("login-panel"): a title above one content widget. The
 * code names it but doesn't give it; CharacterSelectScreen builds it, puts its button layout in it
 * (attach) and centres it after pack.
 */
public final class LoginPanel extends WindowBase {

    /** The panel's content (the screen's button layout). */
    public void attach(Widget3 content) {
        setContent(content);
    }

    public void setLocation(int x, int y) {
        setPosition(x, y);
    }
}
