package app.ui;

/** The screen the launcher opens when loading is done (GameRoot.platform); it fills the root. */
public final class MainScreen extends Widget3 {
    public final GameRoot root;

    public MainScreen(GameRoot root) {
        this.root = root;
        this.setStyleName("mainscreen");
    }
}
